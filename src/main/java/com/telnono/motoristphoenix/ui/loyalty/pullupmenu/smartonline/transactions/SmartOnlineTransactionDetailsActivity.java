/*
 * Shows one loyalty transaction passed in through the intent: its station, date, signed points and
 * one row per product it covers. start packs the transaction into the "item" extra. onCreateBase
 * injects the views, reads that extra back, sends an analytics event and fills the fixed fields
 * before showProductDetails appends the product rows. Without the extra, only the screen title is
 * set.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.transactions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.loyalty.SolTransaction;
import com.telnono.motoristphoenix.model.loyalty.SolTransactionDetails;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.date.DateUtil;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class SmartOnlineTransactionDetailsActivity extends BaseActionBarActivity
{

	@InjectView(R.id.transaction_details_station_name)
	protected MGTextView stationName;

	@InjectView(R.id.transaction_details_date_label)
	protected MGTextView dateLabel;

	@InjectView(R.id.transaction_details_date_value)
	protected MGTextView dateValue;

	@InjectView(R.id.transaction_details_points_value)
	protected MGTextView pointsValue;

	@InjectView(R.id.transaction_details_points_unit)
	protected MGTextView pointsUnit;

	@InjectView(R.id.transaction_details_transaction_label)
	protected MGTextView productLabel;

	@InjectView(R.id.transaction_details_container)
	protected LinearLayout transactionContainer;

	private LayoutInflater inflater;

	public static void start(Activity from, SolTransaction item)
	{
		Intent detailsIntent = new Intent(from, SmartOnlineTransactionDetailsActivity.class);
		// The transaction travels as a Serializable extra under the key "item", the same key that
		// onCreateBase checks and reads.
		detailsIntent.putExtra("item", item);
		from.startActivity(detailsIntent);
	}

	@Override
	protected final int getLayoutResId()
	{
		return R.layout.activity_sol_transaction_details;
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		super.onCreateBase(savedInstanceState);
		// Injection comes after super.onCreateBase so that the activity's content view exists;
		// every bound view is required, so looking them up earlier would fail.
		ButterKnife.inject(this);
		inflater = getLayoutInflater();

		titleView.setText(T.solTransactionDetail.topTitle);

		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("item"))
		{
			final SolTransaction item = (SolTransaction) extras.getSerializable("item");

			GAEvent.MyTransactionsLoyaltyTransactionDetails.send();

			stationName.setText(item.getStationName());
			// Hidden only for an exactly empty station name; any other value, null included,
			// leaves the view visible.
			stationName.setVisibility("".equals(item.getStationName())?View.GONE:View.VISIBLE);

			dateLabel.setText(T.solTransactionDetail.subtitleDate);
			dateValue.setText(DateUtil.formatDate(item.getTransactionDate()));

			// The sign is concatenated in front of the points, so a sign of "-" with 50 points
			// shows as "-50".
			pointsValue.setText(item.getTransactionSign() + item.getPoints());
			pointsUnit.setText(T.solTransactionDetail.valuePoints);

			productLabel.setText(T.solTransactionDetail.subtitleProduct);

			showProductDetails(item);
		}
	}

	private void showProductDetails(SolTransaction item)
	{
		List<SolTransactionDetails> details = item.getProductDetails();
		// A null or empty product list adds no rows, leaving the container as the layout defines
		// it.
		if (details != null && !details.isEmpty())
		{

			for (SolTransactionDetails product : details)
			{
				// Inflated against the container for its layout parameters but not attached, since
				// addView below adds each row once, in list order.
				View detailsView = inflater.inflate(R.layout.layout_sol_transaction_details_item, transactionContainer, false);

				MGTextView productNameValue = (MGTextView) detailsView.findViewById(R.id.transaction_details_product_name);
				MGTextView productPoints = (MGTextView) detailsView.findViewById(R.id.transaction_details_product_points_value);
        MGTextView productPointsUnit = (MGTextView) detailsView.findViewById(R.id.transaction_details_product_points_unit);

        // Quantity comes before the name, so 2 of a product named Coffee reads "2x Coffee"; each
        // row's points take the transaction's sign.
        String productPointsValue =  product.getQuantity() + "x " + product.getName();

				productNameValue.setText(productPointsValue);
				productPoints.setText(item.getTransactionSign() + product.getPoints());
        productPointsUnit.setText(T.solTransactionDetail.valuePoints);

				transactionContainer.addView(detailsView);
			}
		}
	}

}
