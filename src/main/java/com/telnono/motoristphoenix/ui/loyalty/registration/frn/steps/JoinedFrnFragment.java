/*
 * Final step of FRN sign-up, shown after the account is created. It reads the account number,
 * first and last name, and email from its host through JoinedFrnDataSource. It fills a welcome
 * title, a confirmation message and the account details, all with text from T. Its button opens
 * the authentication screen and finishes the host activity, closing the whole flow.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.frn.steps;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.telnono.motoristphoenix.business.BadgesBusiness;
import com.telnono.motoristphoenix.ui.loyalty.authentication.AuthenticationActivity;
import com.cynovia.common.T;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.util.StringUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class JoinedFrnFragment extends BaseFragment {

    /**
     * Implemented by the host activity, which answers these calls from the earlier step fragments
     * it keeps.
     */
    public interface JoinedFrnDataSource {
        /**
         * Gets the account number.
         *
         * @return The account number.
         */
        String getAccountNumber();

        /**
         * Gets the first name.
         *
         * @return The first name.
         */
        String getFirstName();

        /**
         * Gets the last name.
         *
         * @return The last name.
         */
        String getLastName();

        /**
         * Gets the email.
         *
         * @return The email.
         */
        String getEmail();
    }

    /**
     * Kept so that onClickNext can start the login screen from it and then finish it.
     */
    private Activity activity;

    private JoinedFrnDataSource dataSource;

    @InjectView(R.id.title_frn_joined)
    protected MGTextView title;

    @InjectView(R.id.subtitle_frn_joined)
    protected MGTextView subtile;

    @InjectView(R.id.account_frn_joined)
    protected MGTextView account;

    @InjectView(R.id.name_frn_joined)
    protected MGTextView name;

    @InjectView(R.id.email_frn_joined)
    protected MGTextView email;

    @InjectView(R.id.go_my_frn)
    protected MGTextView next;

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        // The host must implement JoinedFrnDataSource; otherwise this cast throws
        // ClassCastException when the fragment attaches.
        dataSource = (JoinedFrnDataSource) activity;
        super.onAttach(activity);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_frn_joined, container, false);
        // The annotated fields are null until this call binds them, so every setText below must
        // come after it.
        ButterKnife.inject(this, view);

        // The first name fills the placeholder in the localized welcome template.
        title.setText(StringUtils.format(T.frnSignUp.subtitleWelcome, dataSource.getFirstName()));
        subtile.setText(T.frnSignUp.textEmailConfirmation);

        // The account number is inserted into the account-information template the same way.
        account.setText(StringUtils.format(T.frnSignUp.textAccountInformation, dataSource.getAccountNumber()));
        // Joined with one space; for example, first name "A" and last name "B" show as "A B".
        name.setText(dataSource.getFirstName() + " " + dataSource.getLastName());
        email.setText(dataSource.getEmail());

        next.setText(T.frnSignUp.buttonGoToLogIn);

        return view;
    }

    /**
     * Opens the login screen and closes the registration flow.
     */
    @OnClick(R.id.go_my_frn)
    protected final void onClickNext() {
        BadgesBusiness.RegistrationCallType type = BadgesBusiness.RegistrationCallType.LOYALTY;
        // Login is started before the host finishes, so Back from login does not return to the
        // completed sign-up.
        AuthenticationActivity.start(activity);
        activity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
