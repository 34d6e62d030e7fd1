/*
 * Shows one CRM offer whose image URL, title and HTML body arrive as three intent string extras,
 * and lets the user share it. start packs the three values under fixed keys, and onCreateBase
 * reads them back under the same keys. onCreateBase then builds a CrmOffer from them and fills the
 * image and two text views, rendering the body as HTML. getShareItem converts that stored offer,
 * so it relies on onCreateBase having run first.
 */
package com.telnono.motoristphoenix.ui.crm;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;

import com.telnono.motoristphoenix.utils.BadgeImageUtils;
import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.global.CrmOffer;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.BaseShareActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CrmOfferDetailsActivity extends BaseShareActionBarActivity {

	private CrmOffer offer;

	/**
	 * The three extra keys must match the keys read in onCreateBase, or the detail screen receives
	 * null values.
	 */
	public static void start(BaseActivity context, String imageUrl, String title, String body) {
		Intent i = new Intent(context, CrmOfferDetailsActivity.class);
		i.putExtra("offer_image_key", imageUrl);
		i.putExtra("offer_title_key", title);
		i.putExtra("offer_content_key", body);
		context.startActivity(i);
	}

	@Override
	protected final int getLayoutResId() {
		return R.layout.activity_crm_offers_details;
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState) {
		super.onCreateBase(savedInstanceState);
		setTitle(T.myMessagesDetails.myMessage);

		secondaryButton.setVisibility(View.INVISIBLE);
		secondaryButton.setClickable(false);

		String imageUrl = getIntent().getStringExtra("offer_image_key");
		String title = getIntent().getStringExtra("offer_title_key");
		String content = getIntent().getStringExtra("offer_content_key");

		PhoenixImageView image = (PhoenixImageView) findViewById(R.id.crm_offer_details_image_container);
		MGTextView tvTitle = (MGTextView) findViewById(R.id.crm_offers_details_title);
		MGTextView tvContent = (MGTextView) findViewById(R.id.crm_offers_details_content);

		// The offer is kept in a field because getShareItem builds the share content from it
		// later, not from the views.
		offer = new CrmOffer(title, content, imageUrl);

		image.setImageUrl(imageUrl);
		tvTitle.setText(title);
		// The body is parsed as HTML so that markup in the offer text renders as formatting
		// instead of showing as raw tags.
		tvContent.setText(Html.fromHtml(content));

	}

	@Override
	protected final ShareItem getShareItem() {
		return BadgeImageUtils.toShareItem(offer);
	}
}
