/*
 * Shows an origin-specific login prompt with an image, title, subtitle and optional close button,
 * plus a register button. Tapping register checks the local user agreement, then connectivity, and
 * then launches SSOLoginActivity with request code 1111. The result of that launch is tracked as a
 * per-origin analytics event. Any result other than cancelled notifies the LoginResultListener.
 * The origin arrives through the arguments set by newInstance and is read in onCreate. It must be
 * non-null before onCreateView, where setupContent switches on it.
 */
package com.telnono.motoristphoenix.ui.sso.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnono.motoristphoenix.ui.sso.SSOLoginActivity;
import com.cynovia.common.T;
import com.cynovia.common.model.global.translations.ChinaSSOCFLogout;
import com.cynovia.common.model.global.translations.ChinaSSOLoyaltyLogout;
import com.cynovia.common.model.global.translations.ChinaSSOPaymentsLogout;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.business.UserAgreementDialog;
import app.log.ConnectionErrorHelper;

public class SSOCFLoginFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SSOCFLoginFragment.class.getSimpleName();

    /**
     * Selects the texts, image, close-button visibility and analytics event. It is a serializable
     * enum so it can travel in both Bundle arguments and Intent extras.
     */
    public enum Origin {LOYALTY, CF, PAYMENTS};

    private PhoenixImageView image;
    private ImageView closeButton;
    private TextView titleText;
    private TextView messageText;
    private TextView registerButton;

    /**
     * A switch on a null enum throws NullPointerException, so setupContent and trackLogin both
     * rely on this being set.
     */
    private Origin origin;

    /**
     * Held only in this field and not in the arguments, so the host must call setListener again
     * after the fragment is recreated.
     */
    private LoginResultListener listener;

    private void bindViews(View view){
        image = (PhoenixImageView) view.findViewById(R.id.loyalty_login_image);
        closeButton = (ImageView) view.findViewById(R.id.loyalty_login_close);
        titleText = (TextView) view.findViewById(R.id.loyalty_login_title);
        messageText = (TextView) view.findViewById(R.id.loyalty_login_text);
        registerButton = (TextView) view.findViewById(R.id.loyalty_login_register);
    }

    /**
     * Putting the origin in the arguments lets it survive recreation, because onCreate reads it
     * back from there.
     */
    public static SSOCFLoginFragment newInstance(Origin origin){
        SSOCFLoginFragment instance = new SSOCFLoginFragment();
        Bundle args = new Bundle();
        args.putSerializable("origin",origin);
        instance.setArguments(args);
        return instance;
    }

    //开始注册登录流程
    private void startLogin(){
        if (!UserAgreementDialog.isAgreedLocally(getActivity())){
            UserAgreementDialog.getInstance(getActivity(), new UserAgreementDialog.Listener() {
                @Override
                public void onResult(int result) {

                }
            });
            return;
        }
        ConnectionErrorHelper.handleConnectionError(getActivity(), new ConnectionErrorHelper.ConnectionErrorAction() {
            @Override
            public void onOnline(Activity activity) {
                // Launching from the fragment delivers the 1111 result to this fragment's
                // onActivityResult.
                SSOLoginActivity.startFromFragment(SSOCFLoginFragment.this);
            }
        });
    }

    private void setupContent(){
        ChinaSSOLoyaltyLogout loyaltyTexts;
        ChinaSSOCFLogout cfTexts;
        ChinaSSOPaymentsLogout paymentsTexts;
        // LOYALTY hides the close button, while CF and PAYMENTS show it. Every caller passes a
        // null url.
        switch (origin){
            case LOYALTY:
                loyaltyTexts = T.chinaSSOLoyaltyLogout;
                showContent(null,R.drawable.image_loyaty,loyaltyTexts.title,loyaltyTexts.subtitle,false);
                break;
            case CF:
                cfTexts = T.chinaSSOCFLogout;
                showContent(null,R.drawable.image_prepaid, cfTexts.title,cfTexts.subtitle,true);
                break;
            case PAYMENTS:
                paymentsTexts = T.chinaSSOPaymentsLogout;
                showContent(null,R.drawable.image_payments, paymentsTexts.title,paymentsTexts.subtitle,true);
                break;
        }
    }

    private void showContent(String url, int defaultRes,String title, String text, boolean close){
        titleText.setText(title);
        messageText.setText(text);
        image.setImageResource(defaultRes);
        image.setImageUrl(defaultRes,url);
        if (close){
            closeButton.setVisibility(View.VISIBLE);
        }else{
            closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Also fills the content, so bindViews must run before it, as onCreateView does.
     */
    private void setupListeners(){
        registerButton.setText(T.chinaSSOLogout.createAccount);
        registerButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        setupContent();
    }

    /**
     * Sends "success" or "failure" to the event matching the origin.
     */
    private void trackLogin(boolean success){
        String label;
        if (success){
            label = "success";
        }else{
            label = "failure";
        }
        switch (origin){
            case LOYALTY:
                GAEvent.SSOLoyaltyLogin.send(label);
                break;
            case CF:
                GAEvent.SSOCFLogin.send(label);
                break;
            case PAYMENTS:
                GAEvent.SSOMobilePaymentsLogin.send(label);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1111){
            // Any code other than RESULT_CANCELED counts as success. For example, RESULT_OK from
            // finishWithDelay, including the logout case, is tracked as "success" and calls the
            // listener. Leaving via finish() alone returns RESULT_CANCELED, which is tracked as
            // "failure" and does not call the listener.
            trackLogin(resultCode != Activity.RESULT_CANCELED);
            //如果登录成功，交给使用方处理
            if (listener != null && resultCode != Activity.RESULT_CANCELED) {
                listener.onLoginFinished();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.loyalty_login_close:
                finishHost();
                break;
            case R.id.loyalty_login_register:
                startLogin();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // If there are no arguments, origin stays null.
        if (arguments != null){
            origin = (Origin) arguments.getSerializable("origin");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_cf_login,container,false);
        bindViews(v);
        setupListeners();
        return v;
    }

    public interface LoginResultListener{
        void onLoginFinished();
    }

    /**
     * Closes the whole host activity, not just this fragment, and sets no result.
     */
    private void finishHost(){
        getActivity().finish();
    }

    public void setListener(LoginResultListener listener){
        this.listener = listener;
    }
}
