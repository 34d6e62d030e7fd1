/*
 * Runs the SSO login screen. It adds a full-screen WebView to a FrameLayout container and swaps
 * three fragments in that same container, while a SsoLoginPresenter is given the WebView on each
 * resume and receives every activity result. A finished login goes completeLogin →
 * finishWithDelay: the uuid is stored, SsoDoneFragment is shown, loyalty is marked pending and
 * RESULT_OK is returned after 500 ms. The back key first walks the WebView history. With no
 * history left it either asks the presenter to resume (when authorized) or closes. Callers launch
 * it with request code 1111, which SSOCFLoginFragment filters on.
 */
package com.telnono.motoristphoenix.ui.sso;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.motoristphoenix.business.auth.AuthStateStore;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;

import com.cynovia.common.ui.BaseFragment;
import app.business.AppConfigHelper;
import app.sso.login.SsoLoginPresenter;
import auth.loyalty.LoyaltyHelper;
import app.utils.RootDetector;
import app.sso.login.SsoLoginFragment;
import caldabex.SsoConfiguringFragment;
import caldabex.SsoDoneFragment;
import caldabex.SsoErrorFragment;

/*
 * SSO登录
 */
public class SSOLoginActivity extends BaseActivity {
    /**
     * Created in addWebView, handed to the presenter in onResumeBase, and destroyed and set to
     * null in onDestroyBase.
     */
    private WebView webView;
    private FrameLayout container;
    private ImageView closeButton;

    /**
     * These three fragments are created lazily by showWebLogin, showPhoneLogin and
     * showAccountLogin respectively, and are then reused and toggled with hide/show rather than
     * replaced.
     */
    private SsoConfiguringFragment	webFragment;
    private SsoDoneFragment 	    phoneFragment;
    private SsoErrorFragment        accountFragment;

    /**
     * Built once as MATCH_PARENT in both directions, so the WebView fills the container.
     */
    private FrameLayout.LayoutParams layoutParams;

    private SsoLoginPresenter controller;//关键控制器

    private void bindViews(){
        closeButton = (ImageView) findViewById(R.id.cp_sso_close);
        container = (FrameLayout) findViewById(R.id.cp_sso_container);
    }

    /**
     * Keeps the close button hidden until showCloseButton is called. The proxy and root checks
     * only show a short toast and do not stop the login.
     */
    private void setupViews(){
        hideCloseButton();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (RootDetector.isProxyConfigured(SSOLoginActivity.this)){
            Toast.makeText(SSOLoginActivity.this, "当前的网络环境有网络代理，请注意用户资料安全！", Toast.LENGTH_SHORT).show();
        }

        if (RootDetector.isRooted()){
            Toast.makeText(SSOLoginActivity.this, "当前设备为ROOT设备，请注意用户资料安全！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The WebView is the first child of the FrameLayout. Fragments added later to the same
     * container id are drawn on top of it.
     */
    private void addWebView(){
        webView = new WebView(this);
        if (layoutParams == null){
            layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        container.addView(webView, layoutParams);
    }


    /**
     * setContentView must run before bindViews, because bindViews uses findViewById. The WebView
     * is created here, so it already exists when onResumeBase first passes it to the presenter.
     */
    @Override
    protected void onCreateBase(Bundle savedInstance) {
        super.onCreateBase(savedInstance);
        setContentView(R.layout.activity_cp_sso);
        bindViews();
        setupViews();
        addWebView();
        controller = new SsoLoginPresenter(this);
    }

    @Override
    protected void onDestroyBase() {
        // The WebView is detached from its parent before destroy(). It is nulled only when the
        // container was bound.
        if (webView != null){
            webView.clearHistory();
            if (container != null){
                container.removeView(webView);
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        }
        // The presenter is released after the WebView has been torn down and before the base class
        // cleanup runs.
        controller.release();
        super.onDestroyBase();
    }

    @Override
    protected void onResumeBase() {
        super.onResumeBase();
        // Re-attached on every resume, so the presenter gets the same WebView each time the screen
        // comes back to the foreground.
        controller.attachWebView(webView);
    }

    //清除所有cookie，包括session
    @SuppressWarnings("deprecation")
    public void clearCookies(Context context){
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeSessionCookie();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            cookieManager.removeAllCookies(null);
            CookieManager.getInstance().flush();
        }else{
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        WebStorage.getInstance().deleteAllData();
    }

    //登录完成的公共后续方法
    public void completeLogin(String uuid,Intent data){
        // The uuid is saved before finishing, so the caller can read it once it receives
        // RESULT_OK.
        AppConfigHelper.setUserUuid(SSOLoginActivity.this,uuid);
        finishWithDelay(data);
    }

    /**
     * Hides only fragments that are non-null and already added, each in its own transaction. A
     * failed commit of webFragment is logged and the others are still tried. A failure on either
     * of the other two skips whatever follows it.
     */
    public void hideFragments(){
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (webFragment != null && webFragment.isAdded()){
                try {
                    transaction.hide(webFragment).commit();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            transaction = getFragmentManager().beginTransaction();
            if (accountFragment != null && accountFragment.isAdded()){
                transaction.hide(accountFragment).commit();
            }
            transaction = getFragmentManager().beginTransaction();
            if (phoneFragment != null && phoneFragment.isAdded()){
                transaction.hide(phoneFragment).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Looks the view up when the field is still null, so it works whether or not bindViews has
     * run, as long as the layout is set.
     */
    public void hideCloseButton(){
        if (closeButton == null){
            closeButton = (ImageView) findViewById(R.id.cp_sso_close);
        }
        closeButton.setVisibility(View.GONE);
    }

    //添加延迟替换Fragment方法
    public void finishWithDelay(final Intent data){
        showPhoneLogin();
        LoyaltyHelper.markPending();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishWithResult(Activity.RESULT_OK,data);
            }
        },500);
    }

    public void showCloseButton(){
        if (closeButton == null){
            closeButton = (ImageView) findViewById(R.id.cp_sso_close);
        }
        closeButton.setVisibility(View.VISIBLE);
    }


    /**
     * setResult must come before finish(), or the caller would receive RESULT_CANCELED.
     */
    private void finishWithResult(int code, Intent data){
        setResult(code, data);
        finish();
    }

    /**
     * Adds the fragment if it is not yet added, then shows it if it is hidden. A freshly added
     * fragment is not hidden, so only the add runs; a previously hidden one only gets the show.
     * Commit exceptions are logged and swallowed.
     */
    private void showFragment(SsoLoginFragment fragment) {
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (!fragment.isAdded()) {
                transaction.add(R.id.cp_sso_container, fragment).commit();
            }
            if (fragment.isHidden()) {
                getFragmentManager().beginTransaction().show(fragment).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates webFragment on first use, hides the other two if they exist, then shows webFragment.
     * showPhoneLogin and showAccountLogin follow the same pattern for their own fragment.
     */
    public void showWebLogin(){
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (webFragment == null){
                webFragment = new SsoConfiguringFragment();
            }
            if (phoneFragment != null){
                transaction.hide(phoneFragment).commit();
            }
            if (accountFragment != null){
                getFragmentManager().beginTransaction().hide(accountFragment).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (webFragment != null) {
            showFragment(webFragment);
        }
    }

    public void showPhoneLogin(){
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (phoneFragment == null){
                phoneFragment = new SsoDoneFragment();
            }
            if (webFragment != null){
                transaction.hide(webFragment).commit();
            }
            if (accountFragment != null){
                getFragmentManager().beginTransaction().hide(accountFragment).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (phoneFragment != null) {
            showFragment(phoneFragment);
        }
    }

    public void showAccountLogin(){
        try {
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            if (accountFragment == null){
                accountFragment = new SsoErrorFragment();
            }
            if (webFragment != null){
                transaction.hide(webFragment).commit();
            }
            if (phoneFragment != null){
                getFragmentManager().beginTransaction().hide(phoneFragment).commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if (accountFragment != null) {
            showFragment(accountFragment);
        }
    }

    //调用启动器
    public static void start(Activity activity){
        Intent i = new Intent(activity, SSOLoginActivity.class);
        activity.startActivityForResult(i,1111);
    }

    //调用启动器
    public static void startFromFragment(BaseFragment fragment){
        Intent i = new Intent(fragment.getActivity(), SSOLoginActivity.class);
        fragment.startActivityForResult(i,1111);
    }


    //交由控制器处理回调结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        controller.onActivityResult(requestCode,resultCode,data);
    }



    /**
     * Back with WebView history navigates back and consumes the key. Back without history consumes
     * the key if AuthStateStore reports authorized and lets the presenter resume. Otherwise it
     * calls finish and still passes the event to super. Other keys go straight to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && !webView.canGoBack()){
            //如果session不在，直接关闭
            if (AuthStateStore.getInstance(this).getState().isAuthorized()) {
                controller.resumeLoginIfAuthorized();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
