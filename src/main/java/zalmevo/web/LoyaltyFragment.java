/*
 * A web container fragment for the loyalty pages. newInstance stores a token in the fragment
 * arguments, and createPresenter passes that token with the JPush registration ID to an
 * SsoUrlHandler. That handler calls finishIfNotHome to close any hosting activity other than the
 * home screen.
 */
package zalmevo.web;

import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.telnono.motoristphoenix.ui.home.ZalmevoHomeActivity;

import ralsatra.GlobalH5ContainerFragment;
import ralsatra.H5PresenterBase;

public class LoyaltyFragment extends GlobalH5ContainerFragment
{

    public static LoyaltyFragment newInstance(String token)
    {
        LoyaltyFragment fragment = new LoyaltyFragment();
        Bundle args = new Bundle();
        args.putString("loyalty_token_argument", token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected H5PresenterBase createPresenter(GlobalH5ContainerFragment globalH5ContainerFragment, String url, String description)
    {
        // getArguments is only set by newInstance, so a fragment built another way has no
        // arguments here.
        return new SsoUrlHandler((LoyaltyFragment) globalH5ContainerFragment, url, getArguments().getString("loyalty_token_argument"), JPushInterface.getRegistrationID(getActivity()));
    }

    public void finishIfNotHome()
    {
        // A null activity means the fragment is detached, so there is nothing to finish.
        if (getActivity() != null && !(getActivity() instanceof ZalmevoHomeActivity))
        {
            getActivity().finish();
        }
    }
}
