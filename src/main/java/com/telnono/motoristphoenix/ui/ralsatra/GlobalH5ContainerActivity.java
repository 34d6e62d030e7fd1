/*
 * Hosts one web-container fragment whose class, URL, cookie, payload and name arrive as intent
 * extras from the static start methods. On creation it can first check for a signed-in account: a
 * launch without the check, or a signed-in user, goes straight to showFragment, and anyone else
 * gets a login fragment whose completion calls showFragment. showFragment builds the requested
 * class by reflection when online and otherwise shows NoInternetFragment, whose retry and
 * reconnect lead back here through ReloadListener. The fragment field tracks whatever is in the
 * container, and back presses, activity results and bus events go to it.
 */
package com.telnono.motoristphoenix.ui.ralsatra;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.business.auth.SsoAccountHelper;
import com.telnono.motoristphoenix.model.alvovio.CpPayload;
import com.telnono.motoristphoenix.ui.ralsatra.callback.GlobalH5CallbackEvent;
import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.BaseFragment;
import callback.DatabaseCallback;
import app.log.NetworkMonitor;
import com.cynovia.sitibv.zalmevo.china.R;
import ralsatra.GlobalH5ContainerFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GlobalH5ContainerActivity extends BaseActivity implements ReloadListener, SSOCFLoginFragment.LoginResultListener {
    /**
     * Content of R.id.fragment at this moment: the web fragment, the no-internet fragment or the
     * login fragment; it is reassigned each time one of them is shown.
     */
    private BaseFragment fragment;

    /**
     * The start chain runs start, then startWithCookie, then startWithLoginCheck, then
     * startWithPayload, each adding null or false for the next parameter, so all of these launches
     * set the same extras.
     */
    public static void start(Activity activity, Class fragmentClass, String url) {
        startWithCookie(activity, fragmentClass, url, null);
    }

    public static void startWithCookie(Activity activity, Class fragmentClass, String url, String cookie) {
        startWithLoginCheck(activity, fragmentClass, url, cookie, false);
    }

    public static void startWithLoginCheck(Activity activity, Class fragmentClass, String url, String cookie, boolean checkLogin) {
        startWithPayload(activity, fragmentClass, url, cookie, checkLogin, null, null);
    }

    /**
     * The payment in progress and the page's name go to the fragment as its "payload" and "name".
     */
    public static void startWithPayload(Activity activity, Class fragmentClass, String url, String cookie, boolean checkLogin, CpPayload payload, String name) {
        Intent intent = new Intent(activity, GlobalH5ContainerActivity.class);
        // The Class travels as a Serializable extra; showFragment reads it back to decide which
        // fragment to build.
        intent.putExtra("fragment_class_key", fragmentClass);
        intent.putExtra("fragment_url_key", url);
        intent.putExtra("cookie_key", cookie);
        intent.putExtra("check_login", checkLogin);
        intent.putExtra("payload", payload);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    /**
     * Sets no cookie, login check, payload or name; the result goes back to the caller with
     * request code 100.
     */
    public static void startForResult(Activity activity, Class fragmentClass, String url) {
        Intent intent = new Intent(activity, GlobalH5ContainerActivity.class);
        intent.putExtra("fragment_class_key", fragmentClass);
        intent.putExtra("fragment_url_key", url);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        setContentView(R.layout.activity_one_fragment);
        // Nothing is shown in the container until this resolves, and that can happen later when
        // the login check runs.
        checkLoginAndShow();
    }

    public void showFragment() {
        // Connectivity is checked only at this moment; going offline afterwards does not swap the
        // fragment here.
        if (NetworkMonitor.isOnline()) {
            Class clazz = (Class) getIntent().getExtras().get("fragment_class_key");
            try {
                // Needs a public no-argument constructor and a class that extends the web
                // container fragment; any failure is rethrown as a RuntimeException naming the
                // class, so the activity crashes instead of showing an empty container.
                fragment = (GlobalH5ContainerFragment) clazz.newInstance();
            } catch (IllegalAccessException e1) {
                throw new RuntimeException("You are trying to instantiate a Fragment that the Global H5 Container activity does have access to: " + clazz.getName());
            } catch (InstantiationException e2) {
                throw new RuntimeException("You are trying to instantiate a Fragment that cannot be instantiated: " + clazz.getName());
            } catch (ClassCastException e3) {
                throw new RuntimeException("To instantiate the fragment " + clazz.getName() + " it needs to extend from GlobalH5ContainerFragment");
            }

            // Copies the launch extras into fragment arguments under the keys the fragment reads;
            // note the URL moves from fragment_url_key to url_key.
            Bundle bundle = new Bundle();
            bundle.putString("url_key", getIntent().getStringExtra("fragment_url_key"));
            bundle.putString("cookie_key", getIntent().getStringExtra("cookie_key"));
            bundle.putSerializable("payload", getIntent().getSerializableExtra("payload"));
            bundle.putString("name", getIntent().getStringExtra("name"));
            fragment.setArguments(bundle);
            // replace removes whatever was shown before, such as the login or no-internet
            // fragment.
            getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        } else {
            fragment = NoInternetFragment.newInstance();
            getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
        }

    }

    @Override
    public void onBackPressed() {
        // Web fragments handle back themselves; for the login and no-internet fragments the
        // default behaviour applies.
        if (fragment instanceof GlobalH5ContainerFragment) {
            ((GlobalH5ContainerFragment) fragment).goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Posted by the fragment for sma://loyalty/InvoiceAuth (type 1): the page opens the authorisation URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalH5CallbackEvent(GlobalH5CallbackEvent event) {
        // Other event types, or events that arrive while a non-web fragment is showing, are
        // ignored.
        if (event.getType() == 1 && fragment instanceof GlobalH5ContainerFragment) {
            ((GlobalH5ContainerFragment) fragment).loadUrl(event.getPath());
        }
    }

    @Override
    public void reload() {
        // Called by NoInternetFragment on retry or reconnect; it rebuilds from the original
        // extras, so connectivity is checked again but the login is not.
        showFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the current fragment; the web fragment uses it to finish a
        // pending file chooser.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoginFinished() {
        showFragment();
    }

    private void showLoginFragment() {
        // The login fragment reports back through onLoginFinished, which then shows the requested
        // page.
        fragment = SSOCFLoginFragment.newInstance(SSOCFLoginFragment.Origin.CF);
        ((SSOCFLoginFragment) fragment).setListener(this);
        getFragmentManager().beginTransaction().replace(R.id.fragment, fragment).commit();
    }

    private void checkLoginAndShow() {
        // A missing extra reads as false; startForResult does not set it, so those launches skip
        // the login check.
        boolean checkLogin = getIntent().getExtras().getBoolean("check_login");
        if (checkLogin) {
            checkLogin();
        } else {
            showFragment();
        }
    }

    private void checkLogin() {
        // hasAccount answers through the callback; its object is taken as a Boolean, true showing
        // the page and false showing login.
        SsoAccountHelper.hasAccount(new DatabaseCallback() {
            @Override
            public void onDatabaseSuccess(Object object) {
                onLoginChecked((Boolean) object);
            }

            public void onLoginChecked(Boolean isLogged) {
                if (isLogged) {
                    showFragment();
                } else {
                    showLoginFragment();
                }
            }
        });
    }
}
