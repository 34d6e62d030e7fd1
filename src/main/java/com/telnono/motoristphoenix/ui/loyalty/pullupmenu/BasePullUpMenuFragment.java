/*
 * Inflates the subclass's layout, looks up the signed-out loyalty views by fixed ids and routes
 * four taps to abstract handlers. Log-in goes to onSignInClicked, sign-up to onRegisterClicked,
 * read-more to onAboutClicked and the tutorial button to onTutorialClicked. The text views stay in
 * protected fields for subclasses to fill; the tutorial button is wired but not kept.
 */
package com.telnono.motoristphoenix.ui.loyalty.pullupmenu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynovia.common.ui.BaseFragment;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The loyalty panel of the pull-up menu for a signed-out user: title, subtitle, read-more text,
 * the "no card" texts and the sign-in, register, about and tutorial actions, which each programme
 * answers in its subclass.
 */
public abstract class BasePullUpMenuFragment extends BaseFragment {

    /**
     * All of these are set in onCreateView and are null before it runs, so subclasses can use them
     * only after the view exists.
     */
    protected MGTextView titleView;
    protected MGTextView subtitleView;
    protected MGTextView readMoreView;
    protected MGTextView noCardTitleView;
    protected MGTextView noCardSubtitleView;
    protected TextView logInButton;
    protected TextView signUpButton;

    /**
     * The layout returned must contain every id looked up below. A missing clickable view makes
     * setOnClickListener throw, and a view of another type fails its cast.
     */
    protected abstract int getLayoutId();

    protected abstract void onSignInClicked();

    protected abstract void onRegisterClicked();

    protected abstract void onAboutClicked();

    protected abstract void onTutorialClicked();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        titleView = (MGTextView) view.findViewById(R.id.loyalty_signedout_title);
        subtitleView = (MGTextView) view.findViewById(R.id.loyalty_signedout_subtitle);
        readMoreView = (MGTextView) view.findViewById(R.id.loyalty_signedout_read_more);
        noCardTitleView = (MGTextView) view.findViewById(R.id.loyalty_signedout_no_card_title);
        noCardSubtitleView = (MGTextView) view.findViewById(R.id.loyalty_signedout_no_card_subtitle);
        logInButton = (TextView) view.findViewById(R.id.loyalty_signedout_login_button);
        signUpButton = (TextView) view.findViewById(R.id.loyalty_signedout_signup_button);
        logInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignInClicked();
            }
        });
        signUpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRegisterClicked();
            }
        });
        // The read-more text is clickable and leads to onAboutClicked, not to a handler of its
        // own.
        readMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAboutClicked();
            }
        });
        // Looked up and wired in one step; no field refers to this button afterwards.
        view.findViewById(R.id.loyalty_signedout_tutorial_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTutorialClicked();
            }
        });
        return view;
    }
}
