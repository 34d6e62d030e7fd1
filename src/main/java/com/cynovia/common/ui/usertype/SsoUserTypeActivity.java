/*
 * Base screen where the user picks one or more driver types from the list in the app configuration
 * and continues. Item taps toggle both the type's own selected flag and its membership in
 * selectedTypes. The continue button refuses an empty selection with an alert. saveSelectedTypes
 * sends the chosen names as an event and marks the user-type message shown. It is public and not
 * final, so subclasses of this abstract class can extend it, call onLoadingFinished and override
 * markUserTypeShown.
 */
package com.cynovia.common.ui.usertype;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.usertype.adapter.ZalmevoTypeAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public abstract class SsoUserTypeActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ZalmevoTypeAdapter adapter;
    protected PhoenixTextViewLoading continueButton;
    protected ListView userTypeList;
    protected MGTextView subtitle;
    private List<ZalmevoType> userTypes;
    public List<ZalmevoType> selectedTypes;
    private boolean profileCompletion;
    private boolean forResult;

    @Override
    protected final void onCreateBase(final Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Both flags come from the intent and default to false when the extra is absent.
        profileCompletion = getIntent().getBooleanExtra("profile_completion_key", false);
        forResult = getIntent().getBooleanExtra("for_result", false);

        userTypeList = (ListView) findViewById(R.id.userprofiling_listview);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.userprofiling_continue_btn);
        setTitle(T.ssoDriveDriverType.getTitle());
        subtitle = (MGTextView) findViewById(R.id.userprofiling_subtitle);
        subtitle.setText(Html.fromHtml(T.ssoDriveDriverType.getTextDescription()));
        continueButton.setText(T.ssoDriveDriverType.getButton());

        selectedTypes = new ArrayList<ZalmevoType>();
        adapter = new ZalmevoTypeAdapter(this);

        // The configuration list is copied into a new list, so adapter changes to the list
        // structure do not touch the configuration's own list.
        userTypes = new ArrayList<ZalmevoType>(AppSettings.getAppConfiguration().getUserTypeList());
        adapter.setItems(userTypes);
        userTypeList.setAdapter(adapter);

        continueButton.setOnClickListener(this);
        userTypeList.setOnItemClickListener(this);

        backButton.setImageResource(R.drawable.close_tapbar);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_sso_userprofiling;
    }

    // clicking CONTINUE button in User Profiling Page.
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.userprofiling_continue_btn) {

            // An empty selection shows an alert and keeps the user on the screen until at least
            // one type is picked.
            if (selectedTypes == null || selectedTypes.isEmpty()) {
                DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.userTypesAlert,
                        T.generalAlerts.buttonOk, null, Boolean.FALSE), null);
            } else {
                saveSelectedTypes();
            }
        }

    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {

        if (parent.getId() == R.id.userprofiling_listview) {
            final ZalmevoType type = adapter.getZalmevoType(position);
            type.setSelected(!type.getSelected());
            // The adapter state is computed before the list changes: a type not yet in
            // selectedTypes is drawn selected and then added. Membership uses ZalmevoType.equals,
            // so tapping the same item toggles it in and out.
            adapter.setItemSelected(view, position, !selectedTypes.contains(type));
            if (selectedTypes.contains(type)) {
                selectedTypes.remove(type);
            } else {
                selectedTypes.add(type);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /** Called by subclasses once their save request has finished. */
    protected void onLoadingFinished() {
    }

    protected void markUserTypeShown() {
        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.UserType);
    }

    public void saveSelectedTypes() {

        final StringBuilder builder = new StringBuilder();
        // Names are joined in tap order; for example, types named A then B give "A,B", and a
        // single type gives its name with no comma.
        for (ZalmevoType zalmevoType : selectedTypes) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(zalmevoType.getName());
        }

        GAEvent.ShelldriveLoginDriverTypeContinue.send(builder.toString());
        markUserTypeShown();
    }
}
