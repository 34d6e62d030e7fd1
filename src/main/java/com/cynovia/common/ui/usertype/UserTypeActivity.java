/*
 * Lets the user pick one or more zalmevo types from the list held in app settings, then saves the
 * choice and moves on. On creation the list is shown at once, and the stored user is loaded in the
 * background to pre-check the types they already hold. Taps on rows and the preselection both keep
 * each type's selected flag and the shared selectedTypes list in step. Continue saves
 * selectedTypes and then always runs onUserTypesUpdated, which reloads the user and picks the exit
 * from the launch flags.
 */
package com.cynovia.common.ui.usertype;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.NavigationBusiness;
import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.business.robbins.EurocardBusiness;
import com.cynovia.common.business.user.UserTypeBusiness;
import com.cynovia.common.model.global.ZalmevoType;
import com.cynovia.common.model.robbins.RobbinsAnonymousUser;
import com.cynovia.common.model.robbins.RobbinsUserType;
import com.cynovia.common.ui.BaseActivity;
import com.cynovia.common.ui.common.GenericDialogParam;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.ui.usertype.adapter.ZalmevoTypeAdapter;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.ActivityWebServiceCallback;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract screen where the user picks zalmevo types. Subclasses supply goToNextStep, which runs
 * only in the profile-completion flow.
 */
public abstract class UserTypeActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Backs the list view. Row positions map to zalmevoTypes by index, which the preselection loop
     * relies on when it calls setItemChecked(i, ...).
     */
    private ZalmevoTypeAdapter adapter;
    private List<ZalmevoType> zalmevoTypes;
    protected ListView listView;
    protected PhoenixTextViewLoading continueButton;
    protected MGTextView titleView, subtitleView;
    /**
     * Both flags come from the launching intent and default to false when the extra is absent.
     * Together they decide where onUserTypesUpdated leaves the screen.
     */
    private boolean profileCompletion, forResult;
    /**
     * Holds the same objects as zalmevoTypes, in the order they were selected. This is the list
     * that is saved and reported.
     */
    protected List<ZalmevoType> selectedTypes;
    
    @Override
    protected final void onCreateBase(final Bundle savedInstanceState)
    {
        super.onCreateBase(savedInstanceState);
        this.setContentView(R.layout.activity_userprofiling);
        this.profileCompletion = this.getIntent().getBooleanExtra("profile_completion_key", false);
        this.forResult = this.getIntent().getBooleanExtra("for_result", false);
        this.listView = (ListView)this.findViewById(R.id.userprofiling_listview);
        this.continueButton = (PhoenixTextViewLoading)this.findViewById(R.id.userprofiling_continue_btn);
        this.titleView = (MGTextView)this.findViewById(R.id.userprofiling_title);
        this.subtitleView = (MGTextView)this.findViewById(R.id.userprofiling_subtitle);
        this.titleView.setText(T.userProfiling.titleUserProfiling);
        this.subtitleView.setText(T.userProfiling.instructionText);
        this.continueButton.setText(T.userProfiling.okButton);
        this.selectedTypes = new ArrayList<ZalmevoType>();
        this.adapter = new ZalmevoTypeAdapter(this);
        // The adapter shows the settings list at once, so the user can tap rows before loadUser
        // returns.
        this.zalmevoTypes = AppSettings.getSettings().getUserTypeList();
        this.adapter.setItems(this.zalmevoTypes);
        this.listView.setAdapter(this.adapter);
        EurocardBusiness.loadUser(new ActivityWebServiceCallback() {
            @Override
	        public final void onResult(final Object result) {
                RobbinsAnonymousUser robbinsAnonymousUser = (RobbinsAnonymousUser) result;
                // Preselect the zalmevo types already stored for the user
                for (int i = 0;i<UserTypeActivity.this.zalmevoTypes.size();i++) {
                	// A type that already carries its selected flag needs no match against the
                	// user. It is only added to selectedTypes if absent, so an earlier row tap is
                	// not added twice.
                	if (!(UserTypeActivity.this.zalmevoTypes.get(i).isSelected())) {
                		for(RobbinsUserType robbinsUserType:robbinsAnonymousUser.getUserZalmevoTypes()) {
                			if (robbinsUserType.getZalmevoTypeId().equals(UserTypeActivity.this.zalmevoTypes.get(i).getId()))
                			{
                        		(UserTypeActivity.this.zalmevoTypes.get(i)).setSelected(true);
                        		// Keeps the ListView's own checked state in line with the model
                        		// flag for this row.
                        		UserTypeActivity.this.listView.setItemChecked(i, true);
                        		UserTypeActivity.this.selectedTypes.add(UserTypeActivity.this.zalmevoTypes.get(i));
                        		// One match is enough for this type, so the inner scan stops and
                        		// the outer loop moves to the next type.
                        		break;
                			}
                		}
                	} else if (!UserTypeActivity.this.selectedTypes.contains(UserTypeActivity.this.zalmevoTypes.get(i))) {
            			UserTypeActivity.this.selectedTypes.add(UserTypeActivity.this.zalmevoTypes.get(i));
                	}
                } 
                // Redraws the rows so the flags set by the preselection show up.
                UserTypeActivity.this.adapter.notifyDataSetChanged();
        	}
        });
        this.continueButton.setOnClickListener(this);
        this.listView.setOnItemClickListener(this);
    }
    
    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.userprofiling_continue_btn) {
            // Only the profile-completion flow requires at least one type. In other flows an empty
            // selection is still saved and the screen goes on.
            if (this.profileCompletion && this.selectedTypes.isEmpty()) {
                DialogUtils.showDialog(this, new GenericDialogParam(null, T.migarageProfileCompletion.userTypesAlert, T.generalAlerts.buttonOk, null, false), null);
                return;
            }
            // Builds the analytics value from the selected names, with commas only between them.
            // For example, types named A and B give "A,B".
            final StringBuilder value = new StringBuilder();
            for (final ZalmevoType zalmevoType : this.selectedTypes) {
                if (value.length() > 0) {
                    value.append(",");
                }
                value.append(zalmevoType.getName());
            }
            GAEvent.ShelldriveLoginDriverTypeContinue.send(value.toString());
            UserTypeBusiness.saveUserTypes(this.selectedTypes, new WebServiceCallback() {
				@Override
				public final void onResult(final Object result) {
					// Success and failure below both end in onUserTypesUpdated, so the screen goes
					// on whether or not the save went through.
					UserTypeActivity.this.onUserTypesUpdated();
				}
				
				@Override
				public final void onRequestStart() {
					super.onRequestStart();
					// This callback has no onRequestFinish, so the spinner keeps running until
					// onUserTypesUpdated's loadUser finishes and stops it.
					UserTypeActivity.this.continueButton.startLoadingAnimation();
				}
				
				@Override
				public final void onError(final WebServiceFailure webServiceError) {
					super.onError(webServiceError);
					UserTypeActivity.this.onUserTypesUpdated();
				}
			});
        }
    }
    
    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        if (adapterView.getId() == R.id.userprofiling_listview) {
            final ZalmevoType type = this.adapter.getZalmevoType(position);
            // The selected flag and membership in selectedTypes are flipped together. contains and
            // remove depend on ZalmevoType equality.
            type.setSelected(!type.getSelected());
            if (this.selectedTypes.contains(type)) {
                this.selectedTypes.remove(type);
            }
            else {
                this.selectedTypes.add(type);
            }
            this.adapter.notifyDataSetChanged();
        }
    }
    
    protected abstract void goToNextStep();
    
    /**
     * Marks the user-type message as shown, then reloads the user so the default route can
     * navigate from the fresh user data.
     */
    protected final void onUserTypesUpdated() {
        OneTimeMessageBusiness.markShown(OneTimeMessageBusiness.MessageId.UserType);
        EurocardBusiness.loadUser(new ActivityWebServiceCallback() {
            @Override
	        public final void onResult(final Object result) {
                final RobbinsAnonymousUser robbinsAnonymousUser = (RobbinsAnonymousUser)result;
                // forResult wins over profileCompletion.
                if (UserTypeActivity.this.forResult) {
                    // Returns RESULT_OK to the caller and closes, without navigating further.
                    UserTypeActivity.this.setResult(RESULT_OK);
                    UserTypeActivity.this.finish();
                }
                else if (UserTypeActivity.this.profileCompletion) {
                    UserTypeActivity.this.goToNextStep();
                }
                else {
                    // The default route, taken when neither flag is set, navigates according to
                    // the reloaded user.
                    NavigationBusiness.navigate(UserTypeActivity.this, robbinsAnonymousUser);
                }
            }
            
            @Override
            public final void onRequestStart()
            {
                super.onRequestStart();
                UserTypeActivity.this.continueButton.startLoadingAnimation();
            }
            
            @Override
            public final void onRequestFinish()
            {
                super.onRequestFinish();
                UserTypeActivity.this.continueButton.stopLoadingAnimation();
            }
        });
    }
}
