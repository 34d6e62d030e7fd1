package com.telnono.motoristphoenix.ui.alvovio.findstation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;

/**
 * Fragment to be shown when the station found has no mobile payments.
 */
public class NoMobilePaymentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Container activity listener.
     */
    private CpFindStationsContainerActivity.StationListener containerListener;
    /**
     * The current navigation origin if comes from another list.
     */
    private int navigationOrigin;

    /**
     * Null-checked because the listener is set on the instance after construction and is not kept
     * in the arguments.
     */
    private void notifyContainerSelectAnother() {
        if (containerListener != null) {
            containerListener.onMapRequested();
        }
    }

    /**
     * Bind the views and set the values.
     */
    private void bindViews(View baseView) {
        MGTextView selectAnother = (MGTextView) baseView.findViewById(R.id.cp_select_another_station_no_mobile_payment_button);
        MGTextView title = (MGTextView) baseView.findViewById(R.id.cp_station_no_mobile_payment_title);
        MGTextView subtitle = (MGTextView) baseView.findViewById(R.id.cp_station_no_mobile_payment_subtitle);

        selectAnother.setText(T.paymentsSearchStationOverlay.buttonNoStationsWithPayments);
        title.setText(T.paymentsSearchStationOverlay.titleNoStationsWithPayments);
        subtitle.setText(T.paymentsSearchStationOverlay.subtitleNoStationsWithPayments);

        bindSelectAnotherButton(selectAnother);
    }

    /**
     * Bind the select another station button if the stations comes from navigation.
     */
    private void bindSelectAnotherButton(MGTextView selectAnotherButton) {
        // Shown only for origin 1. The click listener is attached either way, but a GONE view gets
        // no clicks.
        selectAnotherButton.setVisibility(navigationOrigin == 1 ? View.VISIBLE : View.GONE);
        selectAnotherButton.setOnClickListener(this);
    }

    /**
     * Creates a new instance of the fragment. It accepts the navigation origin.
     *
     * @param navigationOrigin The origin location from navigation.
     * @param containerListener The listener of the activity calling this fragment.
     * @return a new instance of the fragment.
     */
    public static NoMobilePaymentFragment newInstance(int navigationOrigin, CpFindStationsContainerActivity.StationListener containerListener) {
        Bundle args = new Bundle();
        // This key ends in "Args", unlike the "navigationOriginArg" key of
        // StationSelectedFragment. It must match readNavigationOrigin in this class.
        args.putInt("navigationOriginArgs", navigationOrigin);
        NoMobilePaymentFragment fragment = new NoMobilePaymentFragment();
        fragment.setArguments(args);
        // The listener is not in the bundle, so a fragment recreated from its arguments starts
        // with it null.
        fragment.setContainerListener(containerListener);
        return fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cp_select_another_station_no_mobile_payment_button:
                notifyContainerSelectAnother();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 if the key is absent, which hides the select-another button.
        navigationOrigin = readNavigationOrigin();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cp_station_no_mobile_payment, container, false);
        bindViews(view);
        return view;
    }

    /**
     * Reads the navigation origin key from bundle arguments.
     */
    private int readNavigationOrigin() {
        return getArguments().getInt("navigationOriginArgs");
    }

    /**
     * Set the holder activity to communicate back.
     */
    public void setContainerListener(CpFindStationsContainerActivity.StationListener containerListener) {
        this.containerListener = containerListener;
    }
}
