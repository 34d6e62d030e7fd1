/*
 * Dashboard card for mobile payments. It shows a title, an image from the local config or a
 * bundled drawable, and a subtitle that depends on the loyalty session. Taps on the image or the
 * title open the mobile payment screen. onCardVisible asks LoyaltyHelper for the session and picks
 * the logged-out, no-purchases or last-purchase subtitle; the last one formats the last
 * transaction's total price into its template.
 */
package app.dashboard.card;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.model.chinaloyalty.LoyaltyUserSession;
import com.cynovia.common.T;
import com.cynovia.common.model.global.CvpEnum;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import app.card.HomeCardFragment;
import app.session.AppSession;
import auth.loyalty.LoyaltyHelper;
import callback.DatabaseCallback;

public class MobilePaymentsCard extends HomeCardFragment implements View.OnClickListener {

	private LinearLayout titleContainer;
	private MGTextView titleView, textView;
	private PhoenixImageView imageView;
	private RelativeLayout imageContainer;

	private void bindViews(View root) {
		titleContainer = (LinearLayout) root.findViewById(R.id.card_title_container);
		titleView = (MGTextView)root.findViewById(R.id.card_title_view);
		textView = (MGTextView)root.findViewById(R.id.card_text_view);
		imageView = (PhoenixImageView) root.findViewById(R.id.card_image_view);
		imageContainer = (RelativeLayout) root.findViewById(R.id.card_image_container);
		
		onCardVisible();

		// Assumes the local config and its mobile payments section are loaded. With no configured
		// URL the bundled card_dashboard drawable is shown instead.
		final String url = AppSession.getLocalConfig().getMobilePaymentsChina().getDashboardCardImageUrl();
		if (url != null) {
			imageView.setImageUrl(R.drawable.card_dashboard, url);
		} else {
			imageView.setImageResource(R.drawable.card_dashboard);
		}
	
		titleContainer.setOnClickListener(this);
		imageContainer.setOnClickListener(this);
		
		titleView.setText(T.dashboardCards.titleCardPayments);
		textView.setText(T.dashboardCards.subtitleCardPaymentsLoggedOut);

	}

	@Override
	public void onClick(View v) {
	// Compares ids, so both containers lead to the same screen.
	if (v.getId() == imageContainer.getId() || v.getId() == titleContainer.getId() ) {
            homeActivity.openMainScreen(CvpEnum.MobilePayment);
		}
	}
	
	/** {@inheritDoc} */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate (R.layout.fragment_card_mobile_payment, container, false);
		bindViews(root);
		return root;
	}

	/** {@inheritDoc} */
	@Override
	protected CvpEnum getCardType() {
		return CvpEnum.MobilePayment;
	}

	@Override
	protected long getRefreshInterval() {
		// 5 * 60 * 1000 milliseconds, i.e. five minutes.
		return 5 * 60 * 1000;
	}

	@Override
	public void onCardVisible() {
		LoyaltyHelper.requestSession(new DatabaseCallback<LoyaltyUserSession>(){
			@Override
			public void onDatabaseSuccess(LoyaltyUserSession userSession) {
				// No session means logged out. A session whose last transaction has a total price
				// shows that price, and any other session shows no purchases.
				if (userSession != null) {
					if ((userSession.getLastTransaction() != null) && (userSession.getLastTransaction().getTotalPrice() != null)) {
						titleView.setText(T.dashboardCards.titleCardPayments);
						textView.setText(StringUtils.format(T.dashboardCards.subtitleCardPaymentsLoggedIn, userSession.getLastTransaction().getTotalPrice()));
					} else {
						titleView.setText(T.dashboardCards.titleCardPayments);
						textView.setText(T.dashboardCards.subtitleCardPaymentsNoPurchases);
					}
				} else {
					titleView.setText(T.dashboardCards.titleCardPayments);
					textView.setText(T.dashboardCards.subtitleCardPaymentsLoggedOut);
				}
			}
		});
	}

	@Override
	public void onCardHidden() {
	}
}
