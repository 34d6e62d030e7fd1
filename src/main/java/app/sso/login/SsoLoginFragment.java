/*
 * Lets SSO login screens toggle their host activity's close button: hideLoadingIndicator hides it
 * and showLoadingIndicator shows it. The host is held only between attach and detach, so calls
 * while detached do nothing. Exceptions from the host are printed and swallowed.
 */
package app.sso.login;

import android.content.Context;

import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;

import com.cynovia.common.ui.BaseFragment;

public abstract class SsoLoginFragment extends BaseFragment {

    private SSOLoginActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assumes the host is an SSOLoginActivity; any other host makes this cast throw.
        activity = (SSOLoginActivity)getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    public void hideLoadingIndicator() {
        if(activity != null){
            try {
                activity.hideCloseButton();
            } catch(Exception e){
                e.printStackTrace();
            }
        }

    }

    public void showLoadingIndicator() {
        if(activity != null) {
            try {
                activity.showCloseButton();
            } catch(Exception e){
                e.printStackTrace();
            }
        }
    }
}
