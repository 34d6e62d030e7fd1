/*
 * Lists CRM offers in a RecyclerView and shows a loader while CrmOfferService.fetchOffers runs. On
 * success, a new adapter is built with this activity as its click listener, and the list replaces
 * the loader. Every fetched offer is then flagged as not new and saved. On error, the loader is
 * hidden and the list is shown with whatever adapter it already had. Tapping an offer marks it
 * read, saves it, and opens the detail screen with the offer's image, title and body.
 */
package com.telnono.motoristphoenix.ui.crm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telnono.motoristphoenix.business.CrmOfferService;
import com.telnono.motoristphoenix.ui.listeners.CrmListeners;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class CrmOffersActivity extends BaseActionBarActivity implements CrmListeners.OfferClickListener {

	private RecyclerView recyclerView;
	private CrmOffersAdapter adapter;
	private View loader;

	/**
	 * Start the activity.
	 * @param context - the base activity.
	 */
	public static void start(BaseActivity context) {
		Intent i = new Intent(context, CrmOffersActivity.class);
		context.startActivity(i);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_crm_offers;
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		setTitle(T.solSignedIn.titleMyMessages);

		recyclerView = (RecyclerView) findViewById(R.id.crm_offers_recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));

		loader = findViewById(R.id.loader);
		loadOffers();
	}

	/**
	 * The list is hidden and the loader shown until one of the callbacks switches them back.
	 */
	protected final void loadOffers() {

		setListVisible(false);
		CrmOfferService.fetchOffers(false, new SingleResponseCallback<List<CrmOffer>>() {
			@Override
			public void onSuccess(List<CrmOffer> result) {
				// A fresh adapter is created on every successful load; the activity is passed
				// twice, once as context and once as the offer click listener.
				adapter = new CrmOffersAdapter(CrmOffersActivity.this, result, CrmOffersActivity.this);
				recyclerView.setAdapter(adapter);
				setListVisible(true);

				// Offers are flagged as not new once they have been displayed, and the list is
				// persisted through saveOffers.
				for (CrmOffer offer : result) {
					offer.setIsNew(false);
					CrmOfferService.saveOffers(result);
				}
			}

			@Override
			public void onError(WebServiceFailure failure) {
				// On failure only the visibility is restored, so on a first load the list stays
				// empty because no adapter has been set.
				setListVisible(true);

			}
		});

	}

	@Override
	public final void onOfferClick(CrmOffer offer) {
		// The read state is changed and stored before the detail screen opens, so the offer
		// already counts as read when the user returns to this list.
		CrmOfferService.markAsRead(offer);
		CrmOfferService.saveOffer(offer);
		CrmOfferDetailsActivity.start(this, offer.getImage(), offer.getTitle(), offer.getBody());
	}

	/**
	 * Exactly one of the list and the loader is visible: true shows the list and hides the loader,
	 * and false does the reverse.
	 */
	private void setListVisible(boolean isVisible) {
		recyclerView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		loader.setVisibility(isVisible ? View.GONE : View.VISIBLE);
	}
}
