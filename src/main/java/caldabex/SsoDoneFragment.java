/*
 * Shows the final success screen of a login flow. When attached it calls the inherited
 * hideLoadingIndicator. When its view is created it inflates the layout, finds the title and
 * subtitle views and fills them with the success texts.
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
 * The type Sso done fragment.
 */
public class SsoDoneFragment extends SsoLoginFragment {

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
        View view = inflater.inflate(R.layout.fragment_cp_sso_done, container, false);

        titleText = (TextView) view.findViewById(R.id.cp_sso_done_title);
        subtitleText = (TextView) view.findViewById(R.id.cp_sso_done_subtitle);

        // Runs only after both lookups, since showSuccessState writes directly into those fields.
        showSuccessState();

        return view;
    }

    /**
     * show success title and subtitle text
     */
    private void showSuccessState() {
        titleText.setText(T.chinaSSOLoginState.titleSuccessAndProcesing);
        subtitleText.setText(T.chinaSSOLoginState.subtitleSuccess);
    }
}
