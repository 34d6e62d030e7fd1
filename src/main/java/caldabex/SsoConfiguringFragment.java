/*
 * Shows the in-progress screen of a login flow. When attached it calls the inherited
 * hideLoadingIndicator. When its view is created it inflates the layout, looks up two text views
 * and an icon, fills in the texts and starts a rotation animation on the icon.
 */
package caldabex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import app.sso.login.SsoLoginFragment;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The type Sso configuring fragment.
 */
public class SsoConfiguringFragment extends SsoLoginFragment {

    private ImageView loadingIcon;

    private TextView titleText;
    private TextView subtitleText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // hide global loading indicator
        hideLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cp_sso_configuring, container, false);

        titleText = (TextView) view.findViewById(R.id.cp_sso_configuring_title);
        subtitleText = (TextView) view.findViewById(R.id.cp_sso_configuring_subtitle);
        loadingIcon = (ImageView) view.findViewById(R.id.cp_sso_configuring_loading);

        // Must run after the three lookups above, because it writes straight into the fields they
        // assign.
        showProcessingState();

        return view;
    }

    /**
     * show configuring text, spinner icon and spinner animation
     */
    private void showProcessingState() {
        // The title is the same string SsoDoneFragment shows, so only the subtitle and the
        // spinning icon tell processing apart from success.
        titleText.setText(T.chinaSSOLoginState.titleSuccessAndProcesing);
        subtitleText.setText(T.chinaSSOLoginState.subtitleProcesing);

        // spinner rotating animation
        Animation rotation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate);
        // getActivity() is non-null here, since onCreateView only runs after onAttach.
        loadingIcon.startAnimation(rotation);
    }

}
