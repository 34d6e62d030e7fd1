/*
 * Shows a no-connection screen with a retry action and, outside the home activity, a close action.
 * onCreateView inflates the layout, registers the fragment with NetworkMonitor and binds the
 * views; onViewDestroyed unregisters it, so the registration lasts only as long as the view. A
 * retry tap asks the host activity to reset or reload, while a reconnect reported through
 * onConnected asks the host, as a RetryHost, to retry.
 */
package ralsatra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerActivity;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;
import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.log.NetworkMonitor;

/**
 * Screen shown when there is no internet connection, offering retry and close actions.
 */
public class CpNoInternetFragment extends BaseFragment implements View.OnClickListener {

	private void bindViews(View parent) {
		ViewGroup button = (ViewGroup)parent.findViewById(R.id.no_internet_close_button);
		// In the home activity the close button is hidden and gets no listener; in any other host
		// a tap finishes that activity.
		if(getActivity() instanceof ZalmevoHomeActivity){
			button.setVisibility(View.GONE);
		}else{
			button.setOnClickListener(this);
		}
		((ImageView)parent.findViewById(R.id.image)).setImageResource(R.drawable.no_connection_icon);
		((MGTextView)parent.findViewById(R.id.title)).setText(T.dashboardCards.promptNoInternetTitle);
		((MGTextView)parent.findViewById(com.google.android.gms.R.id.text)).setText(T.dashboardCards.promptNoInternetText);
		MGTextView retryButton = (MGTextView)parent.findViewById(R.id.retry);
		retryButton.setText(T.dashboardCards.promptNoInternetRetryButton);
		retryButton.setOnClickListener(this);
	}

	public static CpNoInternetFragment newInstance() {
		CpNoInternetFragment fragment = new CpNoInternetFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	public CpNoInternetFragment() {
		super();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.no_internet_close_button:
				getActivity().finish();
				break;
			case R.id.retry:
				// The host is first treated as the home activity; if that cast or call throws, it
				// is tried as the H5 container activity, and a second failure is only printed.
				try {
					((ZalmevoHomeActivity) getActivity()).resetSessionState();
				} catch (Exception ex) {
					ex.printStackTrace();
					try {
						((GlobalH5ContainerActivity) getActivity()).reload();
					}catch (Exception ex2){
						ex2.printStackTrace();
					}
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cp_no_internet, container, false);
		// Registered before the views are bound and removed again in onViewDestroyed.
		NetworkMonitor.addListener(this);
		bindViews(view);
		return view;
	}

	@Override
	protected void onViewDestroyed() {
		NetworkMonitor.removeListener(this);
	}

	@Override
	public void onConnected() {
		((RetryHost) getActivity()).retry();
	}
}
