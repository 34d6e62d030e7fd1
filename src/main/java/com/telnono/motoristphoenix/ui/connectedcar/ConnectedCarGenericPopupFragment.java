/*
 * Full-screen popup fragment for connected-car errors, set up from one ConnectedCarPopupType.
 * newInstance stores the type's string in the arguments, and onCreate reads it back and requires
 * the host activity to implement ConnectedCarPopupListener. onCreateView sets the texts for that
 * type. Button taps go to the host as cancel or confirm with the same string, and the host removes
 * the fragment.
 */
package com.telnono.motoristphoenix.ui.connectedcar;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.Serializable;

public class ConnectedCarGenericPopupFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Holds the type's string value rather than the enum, so it can be compared with equals in
     * onCreateView and passed back to the host.
     */
    private String errorKey;
    private ConnectedCarPopupListener listener;

    public static ConnectedCarGenericPopupFragment newInstance(ConnectedCarPopupType connectedCarPopupType) {
        ConnectedCarGenericPopupFragment fragment = new ConnectedCarGenericPopupFragment();
        Bundle args = new Bundle();
        // Only the type's string goes into the Bundle, not the enum constant.
        args.putString("error_key", connectedCarPopupType.value);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            errorKey = getArguments().getString("error_key");
        }
        Activity parentActivity = getActivity();
        // A host that is not a ConnectedCarPopupListener gets a RuntimeException at creation, so
        // listener is set from here until onDetach.
        if (parentActivity instanceof ConnectedCarPopupListener) {
            listener = (ConnectedCarPopupListener) parentActivity;
        } else {
            throw new RuntimeException(parentActivity.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's layout parameters are not resolved against
        // the container.
        View v = inflater.inflate(R.layout.layout_connectedcar_generic_popup, null);

        PhoenixTextViewLoading dismissButton = (PhoenixTextViewLoading) v.findViewById(R.id.dismiss_button);
        PhoenixTextViewLoading yesButton = (PhoenixTextViewLoading) v.findViewById(R.id.yes_button);
        PhoenixTextViewLoading noButton = (PhoenixTextViewLoading) v.findViewById(R.id.no_button);

        TextView errorTitle = (TextView) v.findViewById(R.id.error_title);
        TextView errorContent = (TextView) v.findViewById(R.id.error_content);

        // Default texts are set for every type first; some branches below then replace the dismiss
        // text with the retry text.
        yesButton.setText(T.paymentsPageAlerts.locationTimeoutRetry);
        noButton.setText(T.paymentsPageAlerts.locationTimeoutCancel);

        dismissButton.setText(T.generalAlerts.buttonDismiss);

        // The NO_STATION_FOUND, NO_INTERNET, NO_INTERNET_ON_SPLASH and REQUEST_FAILED branches
        // make the dismiss button visible. NO_STATION_NEAR sets only title and content, so its
        // buttons keep their layout visibility. A key matching no type leaves the layout's title
        // and content texts unchanged.
        if (errorKey.equals(ConnectedCarPopupType.NO_STATION_FOUND.value)) {
            dismissButton.setVisibility(View.VISIBLE);

            errorTitle.setText(T.connectedCar.noStationFoundTitle);
            errorContent.setText(T.connectedCar.noStationFoundSubtitle);

            dismissButton.setText(T.paymentsPageAlerts.locationTimeoutRetry);

        } else if (errorKey.equals(ConnectedCarPopupType.NO_INTERNET.value)) {
            dismissButton.setVisibility(View.VISIBLE);

            errorTitle.setText(T.connectedCar.noInternetConnectionTitle);
            errorContent.setText(T.connectedCar.noInternetConnectionSubtitle);

        } else if (errorKey.equals(ConnectedCarPopupType.NO_INTERNET_ON_SPLASH.value)) {
            dismissButton.setVisibility(View.VISIBLE);

            errorTitle.setText(T.connectedCar.noInternetConnectionTitle);
            errorContent.setText(T.connectedCar.noInternetConnectionSubtitle);

            dismissButton.setText(T.paymentsPageAlerts.locationTimeoutRetry);

        } else if (errorKey.equals(ConnectedCarPopupType.NO_STATION_NEAR.value)) {
            errorTitle.setText(T.connectedCar.didntRetrieveStationsTitle);
            errorContent.setText(T.connectedCar.didntRetrieveStationsSubtitle);

        } else if (errorKey.equals(ConnectedCarPopupType.REQUEST_FAILED.value)) {
            dismissButton.setVisibility(View.VISIBLE);

            errorTitle.setText(T.connectedCar.requestFailedTitle);
            errorContent.setText(T.connectedCar.requestFailedSubtitle);

            dismissButton.setText(T.paymentsPageAlerts.locationTimeoutRetry);

        }

        // All three buttons share this fragment as their click listener and are told apart by view
        // id in onClick.
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
        dismissButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the reference to the activity once the fragment is detached.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        // Dismiss and no both report a cancel, so the host hides the popup and runs its
        // onPopupCancelled hook; yes reports a confirm, which only hides it.
        switch (view.getId()) {
            case R.id.no_button:
                listener.onPopupCancel(errorKey);
                break;
            case R.id.yes_button:
                listener.onPopupConfirm(errorKey);
                break;
            case R.id.dismiss_button:
                listener.onPopupCancel(errorKey);
                break;
        }
    }

    /**
     * Implemented by the hosting activity; both calls receive the popup's type string.
     */
    public interface ConnectedCarPopupListener {
        void onPopupCancel(String typeOfPopUp);

        void onPopupConfirm(String typeOfPopUp);
    }

    /**
     * Each constant carries the fixed string that is stored as the argument and compared in
     * onCreateView.
     */
    public enum ConnectedCarPopupType implements Serializable {
        NO_STATION_FOUND("no_station_found"),
        NO_INTERNET("no_internet"),
        NO_INTERNET_ON_SPLASH("no_internet_on_splash"),
        REQUEST_FAILED("request_failed"),
        NO_STATION_NEAR("no_station_near");

        public final String value;

        ConnectedCarPopupType(String value) {
            this.value = value;
        }
    }
}
