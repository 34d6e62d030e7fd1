/*
 * Lists the signed-in user's loyalty transactions under a balance header and opens the detail
 * screen for a picked transaction. onCreateBase finds the views and attaches a ScrollCallbacks
 * adapter to the RecyclerView. It then draws the user held in ZalmevoConfig and asks
 * LoyaltyBusiness for a fresh one. showUser fills the balance header, passes the user's
 * transactions to the adapter and switches between the list and the empty layout; a failed load
 * leaves the earlier display in place.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.smartonline.transactions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.telnono.motoristphoenix.business.LoyaltyBusiness;
import com.telnono.motoristphoenix.model.loyalty.SolTransaction;
import com.telnono.motoristphoenix.model.loyalty.SolUser;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.List;

public class SmartOnlineTransactionsActivity extends BaseActionBarActivity implements ScrollCallbacks.FullChallengeListener
{

	private RelativeLayout userLayout;

	private MGTextView balanceLabel;

	private MGTextView balanceValue;

	private MGTextView updatedText;

	private RecyclerView transactionsList;

	private LinearLayout emptyLayout;

	private ScrollCallbacks adapter;

	public static void start(Context from)
	{
		Intent intent = new Intent(from, SmartOnlineTransactionsActivity.class);
		from.startActivity(intent);
	}

	@Override
	protected final int getLayoutResId()
	{
		return R.layout.activity_sol_transactions;
	}

	@Override
	protected final void onCreateBase(Bundle savedInstanceState)
	{
		super.onCreateBase(savedInstanceState);

		userLayout = (RelativeLayout) findViewById(R.id.transactions_user_layout);
		balanceLabel = (MGTextView) findViewById(R.id.user_balance_label);
		balanceValue = (MGTextView) findViewById(R.id.user_balance_value);
		updatedText = (MGTextView) findViewById(R.id.user_updated_text);
		transactionsList = (RecyclerView) findViewById(R.id.transactions_recycler_view);
		emptyLayout = (LinearLayout) findViewById(R.id.transactions_empty_layout);

		adapter = new ScrollCallbacks(this, this);
		// Stable ids must be set before setAdapter, since RecyclerView rejects changing them once
		// the adapter has observers.
		adapter.setHasStableIds(true);
		transactionsList.setLayoutManager(new LinearLayoutManager(this));
		transactionsList.setAdapter(adapter);

		titleView.setText(T.solTransactions.topTitle);
		subTitleView.setVisibility(View.VISIBLE);
		subTitleView.setText(T.solTransactions.topSubtitle);

		// Shows the user already held in ZalmevoConfig at once, then redraws when loadSolUser
		// returns.
		showUser(ZalmevoConfig.solUser);

		LoyaltyBusiness.loadSolUser(new WebServiceCallback(this)
		{
			@Override
			public final void onSuccess(Object callBackData)
			{
				SolUser user = (SolUser) callBackData;
				showUser(user);
			}

			@Override
			public final void onFailure(WebServiceFailure webServiceError)
			{

			}
		}, false);
	}

	@Override
	public final void onTransactionSelected(SolTransaction item)
	{
		SmartOnlineTransactionDetailsActivity.start(this, item);
	}

	private void showUser(SolUser user)
	{

		// A null user hides only the header; the list and the empty layout keep whatever they
		// showed before.
		if (user != null)
		{
			// For country code HK, the header and balance views are hidden; elsewhere the balance
			// shown is getPointBalanceMinusPending.
			if (AppSettings.currentLocale.getCountryCode().equals("HK")) {
				userLayout.setVisibility(View.GONE);
				balanceValue.setVisibility(View.GONE);
				balanceLabel.setVisibility(View.GONE);
			}
			else {
				userLayout.setVisibility(View.VISIBLE);
				balanceValue.setText(String.valueOf(user.getPointBalanceMinusPending()));
				balanceLabel.setText(T.solTransactions.labelPointBalance);
			}
			updatedText.setText(T.solTransactions.textLastUpdate);

			List<SolTransaction> transactions = user.getTransactions();
			adapter.setTransactions(transactions);

			// Exactly one of the list and the empty layout is visible: an empty transaction list
			// shows the empty layout.
			boolean empty = transactions.isEmpty();
			transactionsList.setVisibility(empty ? View.GONE : View.VISIBLE);
			emptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		}
		else
		{
			userLayout.setVisibility(View.GONE);
		}
	}


}
