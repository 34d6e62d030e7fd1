/*
 * Shows the error screen of a login flow, with a title, a message and a bottom line of text. It
 * calls showLoadingIndicator in onAttach and hideLoadingIndicator in onDetach, so the two calls
 * bracket the time the fragment is attached. The texts are set once, right after the three views
 * are looked up in onCreateView.
 */
package caldabex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.sso.login.SsoLoginFragment;

import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The type Sso error fragment.
 */
public class SsoErrorFragment extends SsoLoginFragment {

    private TextView titleText;
    private TextView subtitleText;
    private TextView bottomText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // show global loading indicator
        showLoadingIndicator();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_cp_sso_error, container, false);

        titleText = (TextView) view.findViewById(R.id.cp_sso_error_title);
        subtitleText = (TextView) view.findViewById(R.id.cp_sso_error_text);
        bottomText = (TextView) view.findViewById(R.id.cp_sso_error_bottom);

        // All three lookups must be done first; a null field here would throw.
        showErrorState();

        return view;
    }

    /**
     * show error title, subtitle and bottom text
     */
    private void showErrorState() {
        titleText.setText(T.chinaSSOLoginState.titleError);
        subtitleText.setText(T.chinaSSOLoginState.subtitleError);
        bottomText.setText(T.chinaSSOLoginState.bottomMessage);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // hide loading indicator when leaving fragment
        hideLoadingIndicator();
    }
}
