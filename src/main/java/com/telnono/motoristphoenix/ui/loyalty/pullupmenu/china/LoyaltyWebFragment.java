/*
 * Hosts the loyalty web pages. newInstance stores the loyalty token in the arguments, and
 * createHandler reads it back to build the SSO handler with this device's JPush registration ID.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu.china;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5ContainerFragment;
import com.telnono.motoristphoenix.ui.ralsatra.GlobalH5Handler;
import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

public class LoyaltyWebFragment extends GlobalH5ContainerFragment {

    /**
     * Create the fragment through this method, because createHandler reads the token from these
     * arguments.
     */
    public static LoyaltyWebFragment newInstance(String loyaltyToken) {
        LoyaltyWebFragment fragment = new LoyaltyWebFragment();
        Bundle bundle = new Bundle();
        bundle.putString("loyalty_token_argument", loyaltyToken);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only a container activity is finished, so the home screen stays open when it hosts the
     * fragment.
     */
    public void closeIfNotHome() {
        if (getActivity() != null && !(getActivity() instanceof ZalmevoHomeActivity)) {
            getActivity().finish();
        }
    }

    @Override
    protected GlobalH5Handler createHandler(GlobalH5ContainerFragment view, String ssoUrl, String homeUrl) {
        // getArguments() is only set when the fragment came from newInstance, and the token inside
        // may be null.
        String loyaltyToken = getArguments().getString("loyalty_token_argument");
        return new LoyaltySsoHandler((LoyaltyWebFragment) view, ssoUrl, loyaltyToken, JPushInterface.getRegistrationID(getActivity()));
    }
}
