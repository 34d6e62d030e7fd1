/*
 * Lists the reward options of one registration form field and returns the chosen option to the
 * caller. start puts the field parameters into the intent, and onCreateBase copies their options
 * into the list behind the adapter, shown under a header that cannot be selected. Tapping a row
 * opens RegistrationRewardDetailsFragment for that option and adds it to the back stack. The
 * fragment calls onRewardSelected, which sends an analytics event, returns the option and the
 * field id with RESULT_OK, and finishes.
 */
package com.telnono.motoristphoenix.ui.loyalty.registration.smartonline;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.telnono.motoristphoenix.model.registrationform.RegistrationFormRewardOption;
import com.telnono.motoristphoenix.ui.loyalty.registration.smartonline.adapter.RegistrationRewardSelectAdapter;
import com.telnono.motoristphoenix.ui.mobilepayment.common.ActivityHelper;
import com.cynovia.common.T;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class RegistrationRewardSelectActivity extends BaseActionBarActivity implements RewardSelectListener {

    @InjectView(R.id.reward_types_listview)
    ListView typesListView;
    private RegistrationRewardSelectAdapter adapter;
    private RegistrationFormParams registrationParams;
    private List<RegistrationFormRewardOption> rewardOptions;

    public static void start(Activity activity, int requestCode, RegistrationFormParams registrationFieldParams) {
        Intent intent = new Intent(activity, RegistrationRewardSelectActivity.class);
        // The parameters travel under "selected_registration_field", the key that onCreateBase
        // reads back.
        intent.putExtra("selected_registration_field", registrationFieldParams);
        activity.startActivityForResult(intent, 666);
    }

    public RegistrationRewardSelectActivity() {
        addActivityHelper(new ActivityHelper(this));
    }

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);
        titleView.setText(T.solRegisterCard.selectStateAwardType);
        Bundle b = getIntent().getExtras();
        if (b != null) {
            registrationParams = (RegistrationFormParams) b.get("selected_registration_field");
            // The options are copied into a new ArrayList, which is the same list the adapter
            // shows and the click handler indexes.
            rewardOptions = new ArrayList<>(registrationParams.getOptions());
        }
        adapter = new RegistrationRewardSelectAdapter(
            RegistrationRewardSelectActivity.this,
            rewardOptions);
        ListView lv = typesListView;
        View header = getLayoutInflater().inflate(R.layout.layout_registration_reward_type_header, null);
        ((MGTextView) header.findViewById(R.id.registration_tutorial_description)).setText(
            T.solAwardTypes.sectionAwardType);
        // The header is added with isSelectable false, so it cannot be clicked, but it still takes
        // position 0 in the list.
        lv.addHeaderView(header, null, false);
        typesListView.setAdapter(adapter);
        typesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
                // Positions given to the listener count the header, so the header count is
                // subtracted: with one header, a tap on position 3 picks rewardOptions index 2.
                RegistrationFormRewardOption selectedReward = rewardOptions.get(position - (typesListView.getHeaderViewsCount()));
                Fragment rewardDetailsFragment = new RegistrationRewardDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_reward_type", selectedReward);
                rewardDetailsFragment.setArguments(bundle);
                final FragmentManager manager = getFragmentManager();
                final FragmentTransaction fragmentTransaction = manager.beginTransaction();
                // Each tap replaces whatever is in reward_fragment_container and adds the
                // transaction to the back stack, so Back returns from the details to the list.
                fragmentTransaction.replace(R.id.reward_fragment_container, rewardDetailsFragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_registration_reward_select;
    }

    @Override
    public final void onRewardSelected(final RegistrationFormRewardOption registrationFormRewardOption) {
        // Sends the chosen option's id through GAEvent before building the result.
        GAEvent.PersDetailsMyAccountSelectAwardTypeAwardType.send(registrationFormRewardOption.getId());
        Intent result = new Intent();
        // The caller gets the option under "selected_extra_registration_field" and, under
        // "selected_reward_type_field_key", the id of the form field it belongs to, so it can tell
        // which field to fill.
        result.putExtra("selected_extra_registration_field", registrationFormRewardOption);
        result.putExtra("selected_reward_type_field_key", registrationParams.getFieldId());
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
