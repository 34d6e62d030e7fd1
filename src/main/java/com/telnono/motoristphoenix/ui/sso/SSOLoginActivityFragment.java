/*
 * Hosts a single SSOCFLoginFragment for the Origin passed in the "origin" extra, and returns
 * RESULT_OK, with no data, as soon as the fragment reports that login finished. Callers launch it
 * with start, using request code 9000.
 */
package com.telnono.motoristphoenix.ui.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnono.motoristphoenix.ui.sso.fragments.SSOCFLoginFragment;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.sitibv.zalmevo.china.R;

public class SSOLoginActivityFragment extends BaseActivity implements SSOCFLoginFragment.LoginResultListener{

    private SSOCFLoginFragment fragment;

    @Override
    protected void onCreateBase(Bundle savedInstance) {
        super.onCreateBase(savedInstance);
        setContentView(R.layout.activity_fragment_cp_sso);
        // getExtras() must be non-null here. start always provides it by putting the origin extra.
        SSOCFLoginFragment.Origin origin = (SSOCFLoginFragment.Origin) getIntent().getExtras().getSerializable("origin");
        // After recreation, the fragment restored by the FragmentManager is reused. The listener
        // lives only in a field, so it has to be set again on the restored instance.
        fragment = savedInstance == null ? null
                : (SSOCFLoginFragment) getFragmentManager().findFragmentById(R.id.cp_sso_container);
        if (fragment == null) {
            fragment = SSOCFLoginFragment.newInstance(origin);
            fragment.setListener(this);
            showFragment();
        } else {
            fragment.setListener(this);
        }
    }

    private void showFragment() {
        try {
            // replace clears anything already in the container. Commit exceptions are logged and
            // swallowed.
            getFragmentManager().beginTransaction().replace(R.id.cp_sso_container,fragment).commit();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //调用启动器
    public static void start(Activity activity, SSOCFLoginFragment.Origin origin){
        Intent i = new Intent(activity, SSOLoginActivityFragment.class);
        i.putExtra("origin",origin);
        activity.startActivityForResult(i, 9000);
    }

    //登录结束，finish activity
    @Override
    public void onLoginFinished() {
        setResult(Activity.RESULT_OK);
        finish();
    }
}
