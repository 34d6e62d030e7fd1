/*
 * Lets the user pick at most one business group from the global configuration's list, narrow the
 * list by name, and save the choice to the server. onCreateBase finds the views, reads the
 * from_settings extra, preselects the group whose id equals the profile's business group, and
 * fills the list. Typing, clearing, tapping a row and resuming all go through updateList, which
 * rebuilds the adapter contents from groups, the search text and selectedGroup, then sets the
 * button label. Continue sends selectedGroup's id, or null when nothing is picked. On success it
 * opens ShelldriveActivity unless the screen was opened from settings, and finishes either way.
 */
package com.telnono.motoristphoenix.ui.shelldrive.tutorial;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.telnono.motoristphoenix.ui.shelldrive.home.ShelldriveActivity;
import com.telnono.motoristphoenix.ui.shelldrive.tutorial.adapter.ShelldriveGroupAdapter;
import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.business.group.GroupBusiness;
import com.cynovia.common.model.global.ShelldriveGroup;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixEditText;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Business selection activity.
 */
public class ShelldriveB2BGroupSelectionActivity extends BaseActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    protected PhoenixEditText searchField = null;

    protected ImageView searchIcon = null;

    protected ImageView deleteIcon = null;

    protected StickyListHeadersListView businessList = null;

    protected ViewGroup noResultsView = null;

    protected MGTextView noResultsText = null;

    protected PhoenixTextViewLoading continueButton = null;

    /**
     * Adapter for list of groups.
     */
    private ShelldriveGroupAdapter adapter;

    /**
     * The selected business group.
     */
    private ShelldriveGroup selectedGroup;

    /**
     * Holds the full, unfiltered list. Filtering copies matches into a new list rather than
     * changing this one.
     */
    private List<ShelldriveGroup> groups = new ArrayList<>();

    /**
     * Whether the screen was opened from the settings screen.
     */
    Boolean fromSettings = false;

    /**
     * Starts ShellDrive Group Selection Activity.
     *
     * @param context the context for this activity
     */
    public static void start(Context context) {
        // Defaults to the onboarding flow: the back button is hidden and ShelldriveActivity opens
        // after saving.
        start(context, false);
    }

    /**
     * Starts ShellDrive group selection.
     *
     * @param context      the context for this activity
     * @param fromSettings whether the user is navigating from the settings screen
     */
    public static void start(Context context, Boolean fromSettings) {
        Intent intent = new Intent(context, ShelldriveB2BGroupSelectionActivity.class);
        // onCreateBase reads this back with false as the default.
        intent.putExtra("from_settings", fromSettings);
        context.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        // Keeps the keyboard closed on entry, so the list stays visible until the search field is
        // tapped.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        /**
         * Get the additional extras.
         */
        fromSettings = getIntent().getExtras().getBoolean("from_settings", false);

        setTitle(T.driveSelectBusiness.screenTitle);

        if (!fromSettings) {
            // backButton comes from the base class. In the onboarding flow, hiding it leaves the
            // continue button, labelled skip when nothing is selected, as the way forward.
            backButton.setVisibility(View.GONE);
        }

        // Get the references
        searchField = (PhoenixEditText) findViewById(R.id.search_input_field);
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        deleteIcon = (ImageView) findViewById(R.id.delete_text_icon);
        businessList = (StickyListHeadersListView) findViewById(R.id.business_list);
        noResultsView = (ViewGroup) findViewById(R.id.no_results_found);
        noResultsText = (MGTextView) findViewById(R.id.no_results_found_text);
        continueButton = (PhoenixTextViewLoading) findViewById(R.id.continue_button);

        // Set the texts
        searchField.setHint(T.driveSelectBusiness.searchHint);
        noResultsText.setText(T.driveSelectBusiness.noResultsText);

        // Initially hide the delete button
        deleteIcon.setVisibility(View.GONE);

        // Initialize the adapter and the list of sticky items
        adapter = new ShelldriveGroupAdapter(this);
        businessList.setAdapter(adapter);
        businessList.setOnItemClickListener(this);
        // Headers stay pinned while scrolling. The divider is removed by passing null and a zero
        // height.
        businessList.setAreHeadersSticky(true);
        businessList.setDivider((Drawable) null);
        businessList.setDividerHeight(0);

        // Attach a watcher
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If there is text to show, show the delete button as well
                if (s.length() > 0) {
                    deleteIcon.setVisibility(View.VISIBLE);
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }

                // Refilters on every text change. For example, typing "ab" runs updateList once
                // for "a" and again for "ab".
                updateList();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Attach listeners
        continueButton.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);

        // populate with all the businesses
        groups = AppSettings.getGlobalConfig().getAvailableShelldriveGroups();

        // Each link of the profile chain is null-checked before the comparison. The loop keeps the
        // first group whose id equals the profile's business group, and selectedGroup stays null
        // when none matches.
        if (AppSettings.getUserProfile() != null && AppSettings.getUserProfile().getUserBusinessGroup() != null
                && AppSettings.getUserProfile().getUserBusinessGroup().getBusinessGroup() != null) {
            for (ShelldriveGroup driveGroup : groups) {
                if (AppSettings.getUserProfile().getUserBusinessGroup().getBusinessGroup().equals(driveGroup.getId())) {
                    selectedGroup = driveGroup;
                    break;
                }
            }
        }

        // The search field starts empty, so this first fill shows the full list.
        updateList();
        updateButtonText(true);
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();

        // Rebuilds on each resume so the list reflects the current search text and selection.
        updateList();
    }

    @Override
    protected final void onPauseBase() {
        super.onPauseBase();

        // Hides the keyboard for whichever view has focus when leaving the screen.
        hideKeyboard(getCurrentFocus());
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_shelldrive_business_selection;
    }

    /**
     * Updates the list based on filtering.
     */
    private void updateList() {
        // selectedGroup is handed to the adapter with every list, whether or not that group passes
        // the filter.
        String filter = searchField.getText().toString();

        if (TextUtils.isEmpty(filter)) {
            adapter.setGroups(groups, selectedGroup);
        } else {
            List<ShelldriveGroup> filteredGroups = new ArrayList<>();

            for (ShelldriveGroup shellDriveGroup : groups) {
                /**
                 * Check for the filters
                 */
                if (shellDriveGroup.getName().toLowerCase(Locale.US).contains(filter.toLowerCase(Locale.US))) {
                    filteredGroups.add(shellDriveGroup);
                }
            }

            adapter.setGroups(filteredGroups, selectedGroup);
        }

        // The label follows the selection: skip when nothing is chosen, continue when a group is.
        if (selectedGroup == null) {
            updateButtonText(true);
        } else {
            updateButtonText(false);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.continue_button) {
            if (selectedGroup == null) {
                // A skip is recorded without a name, while continue records the chosen group's
                // name.
                GAEvent.ShelldriveLoginB2BSkip.send();
            } else {
                GAEvent.ShelldriveLoginB2BContinue.send(selectedGroup.getName());
            }
            // The animation runs until the callback's onFinish stops it.
            continueButton.startLoadingAnimation();

            // The update is sent in both cases, with a null id meaning no group.
            GroupBusiness.updateUserGroup(selectedGroup != null ? selectedGroup.getId() : null, new WebServiceCallback<Object>() {
                @Override
                public final void onSuccess(Object result) {

                    // user is directed to Shell Drive only if the screen was not opened from settings
                    if (!fromSettings) {
                        // Go to Shell Drive.
                        if (AppSettings.getGlobalConfig() != null && AppSettings.getGlobalConfig().getShelldrive() != null) {
                            // Falls back to an error toast when the configuration has no drive
                            // section. The finish below runs after every success, including when
                            // the screen was opened from settings.
                            ShelldriveActivity.start(ShelldriveB2BGroupSelectionActivity.this, null);
                        } else {
                            Toast.makeText(ShelldriveB2BGroupSelectionActivity.this, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();
                        }
                    }
                    finish();
                }

                @Override
                public final void onFinish() {
                    continueButton.stopLoadingAnimation();
                }
            });


        } else if (id == R.id.delete_text_icon) {
            // Clearing the text triggers onTextChanged, which hides this icon and refilters to the
            // full list.
            searchField.setText("");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The position indexes the adapter's current list, which may be filtered.
        ShelldriveGroup selectedGroupSelection = adapter.getGroup(position);

        // Tapping the selected row again deselects it, and tapping another row replaces the
        // choice, so at most one group is ever selected. While selectedGroup is null, equals with
        // null compares unequal, so the tap selects.
        if (selectedGroupSelection.equals(selectedGroup)) {
            selectedGroup = null;
        } else {
            selectedGroup = selectedGroupSelection;
        }

        // Refreshes so the adapter and the button label reflect the new selection.
        updateList();
    }

    /**
     * Switches the continue button text between skip and continue.
     *
     * @param showSkip whether the skip text should be shown.
     */
    private void updateButtonText(boolean showSkip) {
        if (showSkip) {
            continueButton.setText(T.driveSelectBusiness.skipButton);
        } else {
            continueButton.setText(T.driveSelectBusiness.continueButton);
        }
    }
}
