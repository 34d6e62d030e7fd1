/*
 * Hosts the offers list and picks, once per creation, a feature manager for loyalty offers, shop
 * offers or both, based on configuration. Offers load on creation only when the launch intent
 * names no offer and no deep link. Every resume and every reconnect sets the manager loading and
 * rechecks legal terms. Resume also consumes a selected offer or a shop-offer deep link from the
 * intent, opening the matching details screen, and removes that extra afterwards. The activity is
 * registered as an Airship listener from creation to destruction so loyalty deep links arriving
 * while it is open trigger a reload.
 */
package com.telnono.motoristphoenix.ui.loyalty.myoffers;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.MyOffersService;
import com.telnono.motoristphoenix.database.dao.offer.ShopOfferItemDao;
import com.telnono.motoristphoenix.model.loyalty.LoyaltyOffer;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.features.AbstractMyOffersFeatureManager;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.features.LoyaltyOffersFeatureManager;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.features.MyOffersAllFeatureManager;
import com.telnono.motoristphoenix.ui.loyalty.myoffers.features.ShopOffersFeatureManager;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyAdvancedOfferDetailsActivity;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyNormalOfferDetailsActivity;
import com.telnono.motoristphoenix.ui.loyalty.offerdetails.MyShopOfferDetailsActivity;
import com.cynovia.common.T;
import com.cynovia.common.business.RateMeBusiness;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.ShopOfferItem;
import com.cynovia.common.model.urbanairship.DeepLinkType;
import com.cynovia.common.model.urbanairship.DeepLinking;
import com.cynovia.common.service.urbanairship.AirshipHelper;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.SingleResponseCallback;
import com.cynovia.mgcommon.database.task.DbOperationTask;
import com.cynovia.mgcommon.network.NetworkUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.sql.SQLException;

public class MyOffersActivity extends BaseActionBarActivity implements AirshipHelper.FullChallengeListener {

	/**
	 * Assigned in onCreateBase. refreshOffers uses it to drive the loading state and the
	 * legal-terms check.
	 */
	private AbstractMyOffersFeatureManager featureManager;

	@InjectView(com.apptentive.android.sdk.R.id.action_bar)
	protected RelativeLayout actionBar;
	@InjectView(R.id.offers_no_connection_header)
	protected MGTextView noInternetHeader;

	public static void start(Context context) {
		Intent intent = new Intent(context, MyOffersActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The link is stored under "DeepLinking", which suppresses the initial loadOffers and is
	 * handled in onResumeBase.
	 */
	public static void startWithDeepLink(Context context, DeepLinking deepLinking) {
		Intent intent = new Intent(context, MyOffersActivity.class);
		intent.putExtra("DeepLinking", deepLinking);
		context.startActivity(intent);
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		ButterKnife.inject(this);

		titleView.setText(T.myOffersList.titleMyOffers);
		noInternetHeader.setText(T.myOffersList.flashNoConnection);

		// Both flags set gives the combined manager plus a white action bar. One flag alone gives
		// the matching single manager.
		if (ZalmevoConfig.getConfiguration().isSolLoyaltyOffersEnabled() && ZalmevoConfig.isFeatureEnabled(FeatureEnum.ShopOffers)) {
			actionBar.setBackgroundColor(getResources().getColor(R.color.white));
			featureManager = new MyOffersAllFeatureManager(this);
		} else if (ZalmevoConfig.getConfiguration().isSolLoyaltyOffersEnabled()) {
			featureManager = new LoyaltyOffersFeatureManager(this);
		} else if (ZalmevoConfig.isFeatureEnabled(FeatureEnum.ShopOffers)) {
			featureManager = new ShopOffersFeatureManager(this);
		} else {
			// With neither offer type enabled, creation fails with this RuntimeException instead
			// of showing an empty screen.
			throw new RuntimeException("Should not happen");
		}

		// Offers are only loaded here when the screen was not opened for a specific offer or deep link
		Bundle extras = getIntent().getExtras();
		if (extras == null || (extras.get("SelectedOffer") == null && extras.get("DeepLinking") == null)) {
			MyOffersService.loadOffers();
		}

		AirshipHelper.addListener(this);
		RateMeBusiness.showRateDialog(this);
	}

	@Override
	protected final void onDestroyBase() {
		super.onDestroyBase();
		// Pairs with addListener in onCreateBase so Airship stops calling back into a destroyed
		// activity.
		AirshipHelper.removeListener(this);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_my_offers;
	}

	@Override
	public final void handleDeepLink(Intent deepLinkIntent) {
		DeepLinking deepLinking = (DeepLinking) deepLinkIntent.getParcelableExtra(DeepLinking.BUNDLE_KEY);
		// Only loyalty-offer detail links are handled here; other link types are ignored. The list
		// refreshes only after the reload succeeds.
		if (deepLinking != null && deepLinking.getType() == DeepLinkType.LoyaltyOfferDetails) {
			MyOffersService.loadOffers(new SingleResponseCallback((byte) 0) {
				@Override
				public final void onSuccess(Object data) {
					refreshOffers();
				}
			});
		}
	}

	@Override
	protected final void onResumeBase() {
		super.onResumeBase();
		// The header is only shown here and hidden again in onConnected, so a resume while online
		// leaves its current state unchanged.
		if (!NetworkUtils.isConnected()) {
			noInternetHeader.setVisibility(View.VISIBLE);
		}
		refreshOffers();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			if (extras.containsKey("SelectedOffer")) {
				Object offer = extras.get("SelectedOffer");
				// The two type checks are independent. An offer of neither type opens nothing, but
				// its extra is still removed below.
				if (offer instanceof ShopOfferItem) {
					ShopOfferItem item = (ShopOfferItem) offer;
					MyShopOfferDetailsActivity.start(this, item);
					GAEvent.DashboardMyOffersClickCardImageShopOffer.send(item.getId());
				}
				if (offer instanceof LoyaltyOffer) {
					LoyaltyOffer item = (LoyaltyOffer) offer;
					if (ZalmevoConfig.isFeatureEnabled(FeatureEnum.AdvancedOffers)) {
						MyAdvancedOfferDetailsActivity.start(this, item);
					} else {
						MyNormalOfferDetailsActivity.start(this, item);
					}
					GAEvent.DashboardMyOffersClickCardImageLoyaltyOffer.send(item.getPromotionId());
				}
				// Removing the extra means a later resume, for example on returning from the
				// details screen, does not open it again.
				getIntent().removeExtra("SelectedOffer");
			}

			if (extras.containsKey("DeepLinking")) {
				DeepLinking deepLinking = (DeepLinking) extras.get("DeepLinking");
				// A shop-offer link needs a non-empty parameter, which is used as the shop offer
				// UID for the database lookup.
				if (deepLinking != null && deepLinking.getType() == DeepLinkType.ShopOfferDetails && !TextUtils.isEmpty(deepLinking.getParameter())) {
					new DbOperationTask<String, ShopOfferItem>(new ShopOfferCallback()) {
						@Override
						protected ShopOfferItem dbOperation(String... params) throws SQLException {
							return new ShopOfferItemDao().selectByShopOfferUid(params[0]);
						}
					}.execute(deepLinking.getParameter());
				}
				// Removed whether or not the link was usable, so it is processed on one resume
				// only.
				getIntent().removeExtra("DeepLinking");
			}
		}
	}

	@Override
	public final void onDisconnected() {
		super.onDisconnected();
		noInternetHeader.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onConnected() {
		super.onConnected();
		noInternetHeader.setVisibility(View.GONE);
		refreshOffers();
	}

	private void refreshOffers() {
		// Setting loading before checkLegalTerms lets the manager show progress while terms are
		// checked. Nothing happens when no manager is set.
		if (featureManager != null) {
			featureManager.setLoading(true);
			featureManager.checkLegalTerms();
		}
	}

	/**
	 * Non-static so it can check this activity's lifecycle and start the details screen from it.
	 */
	private class ShopOfferCallback extends SingleResponseCallback {
		private ShopOfferCallback() {
			super((byte) 0);
		}

		@Override
		public final void onSuccess(Object data) {
			ShopOfferItem item = (ShopOfferItem) data;
			// The lookup result arrives after the query completes, by which time the activity may
			// be finishing or destroyed. In that case no screen is started, and a null result also
			// opens nothing.
			if (!isFinishing() && !isDestroyed() && item != null) {
				MyShopOfferDetailsActivity.start(MyOffersActivity.this, item);
			}
		}
	}
}
