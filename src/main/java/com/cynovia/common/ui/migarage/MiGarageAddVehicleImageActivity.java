/*
 * Lets the user choose a vehicle image from a library page, an optional web search page or the
 * camera. The chosen local file path goes back to the caller as a RESULT_OK intent under
 * LOCAL_PICTURE_PATH_KEY. selectSearchType keeps two tabs and a ViewPager in step, using the
 * SearchType ordinal as the page index. A camera capture goes through the permission callback and
 * returns via onActivityResult, while ActivityTask subclasses produce a path in the background and
 * finish the screen through a weak reference. Back is ignored while the loading view shows.
 */
package com.cynovia.common.ui.migarage;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.session.AppSession;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixTextViewLoading;
import com.cynovia.common.util.DialogUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import app.imagepicker.ImagePickerUtil;
import app.permissions.PermissionCallback;
import com.cynovia.mgcommon.async.task.BaseAsyncTask;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MiGarageAddVehicleImageActivity extends BaseActionBarActivity implements View.OnClickListener, PermissionCallback {

    /**
     * The caller passes this request code to startActivityForResult and checks it when the result
     * returns. It differs from codes 0 and 1, which this screen uses for camera and gallery
     * results.
     */
    public static final int IMAGE_ACQUISITION_REQUEST_CODE = 111;
    public static final String MANUFACTURER_ORIGINAL_ARG = "ManufacturerOriginalArg";
    public static final String MODEL_ORIGINAL_ARG = "ModelOriginalArg";
    public static final String LOCAL_PICTURE_PATH_KEY = "LocalPicturePathArg";

    private String manufacturerOriginal, modelOriginal;
    private ViewPager viewPager;
    private View searchTabsContainer, loadingView;
    private MGTextView librarySearchTab, webSearchTab;

    /**
     * Library is the starting tab, and the call at the end of onCreateBase applies it to the tabs
     * and the pager.
     */
    private SearchType searchType = SearchType.librarySearch;

    /**
     * The screen is started for a result so that the caller's onActivityResult receives the path
     * with request code 111.
     */
    public static void start(Activity context, String manufacturerOriginal, String modelOriginal) {
        Intent i = new Intent(context, MiGarageAddVehicleImageActivity.class);
        i.putExtra(MANUFACTURER_ORIGINAL_ARG, manufacturerOriginal);
        i.putExtra(MODEL_ORIGINAL_ARG, modelOriginal);

        context.startActivityForResult(i, IMAGE_ACQUISITION_REQUEST_CODE);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);

        ViewGroup actionBar = (ViewGroup) findViewById(com.apptentive.android.sdk.R.id.action_bar);

        searchTabsContainer = findViewById(R.id.search_tabs_container);
        librarySearchTab = (MGTextView) findViewById(R.id.library_search_tab);
        webSearchTab = (MGTextView) findViewById(R.id.web_search_tab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        ImageView cameraButton = (ImageView) findViewById(R.id.camera_button);
        cameraButton.setOnClickListener(this);

        librarySearchTab.setOnClickListener(this);
        webSearchTab.setOnClickListener(this);

        manufacturerOriginal = getIntent().getStringExtra(MANUFACTURER_ORIGINAL_ARG);
        modelOriginal = getIntent().getStringExtra(MODEL_ORIGINAL_ARG);

        actionBar.setBackgroundColor(getResources().getColor(R.color.white));
        backButton.setImageResource(R.drawable.close_tapbar);
        setTitles(com.cynovia.common.T.vehicleChangeImage.screenTitle, com.cynovia.common.T.vehicleChangeImage.screenSubtitle);

        loadingView = findViewById(R.id.loading);

        ViewPager viewPager = this.viewPager;
        FragmentsPagerAdapter pagerAdapter = new FragmentsPagerAdapter(getFragmentManager());
        // The library page is always at position 0. The web search page is added at position 1
        // only when VehicleImageSearch is enabled; otherwise the tabs are hidden and the pager has
        // a single page.
        pagerAdapter.addFragment(VehicleImageLibraryFragment.newInstance());
        // Hide search if feature disabled
        if (AppSession.isFeatureEnabled(FeatureEnum.VehicleImageSearch)) {
            pagerAdapter.addFragment(VehicleImageWebSearchFragment.newInstance(manufacturerOriginal, modelOriginal));
        } else {
            searchTabsContainer.setVisibility(View.GONE);
        }
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Position 0 means library and any other position means web search. The analytics
                // event fires whether the page was reached by swiping or by a tab tap, since
                // setCurrentItem also lands here when the page changes.
                if (position == 0) {
                    selectSearchType(SearchType.librarySearch);
                } else {
                    GAEvent.ShelldriveFindVehicleAddPhotoByWebSearch.send();
                    selectSearchType(SearchType.webSearch);
                }
            }
        });

        selectSearchType(searchType);
    }

    private void selectSearchType(SearchType key) {
        searchType = key;
        // The selected tab is disabled so it cannot be tapped again. The ordinal then moves the
        // pager; for example, webSearch has ordinal 1 and shows page 1.
        librarySearchTab.setEnabled(!SearchType.librarySearch.equals(key));
        webSearchTab.setEnabled(!SearchType.webSearch.equals(key));
        viewPager.setCurrentItem(key.ordinal(), true);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_vehicle_image_search;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.library_search_tab) {
            selectSearchType(SearchType.librarySearch);
        } else if (id == R.id.web_search_tab) {
            selectSearchType(SearchType.webSearch);
        } else if (id == R.id.camera_button) {
            // Camera access is requested with code 0, and the capture starts only from
            // onPermissionGranted.
            requestPermission(Manifest.permission.CAMERA, 0, this);
        }
    }

    /**
     * The order of the constants must match the pager order, because selectSearchType uses ordinal
     * as the page index.
     */
    enum SearchType {
        librarySearch, webSearch
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the camera capture, 1 is the gallery pick
        if ((resultCode == RESULT_OK) && ((requestCode == 0) || ((data.getData() != null) && (requestCode == 1)))) {
            String returnedImageFilePath = ImagePickerUtil.getImagePathFromResult(this, requestCode, data, false);

            // A null path from ImagePickerUtil shows the generic error alert, and the screen stays
            // open.
            if (returnedImageFilePath != null) {
                returnImagePath(returnedImageFilePath);
            } else {
                DialogUtils.showAlert(this, com.cynovia.common.T.generalAlerts.textAlertUnknownError);
            }
        }
    }

    public final void returnImagePath(String returnedImageFilePath) {
        Intent data = new Intent();
        data.putExtra(LOCAL_PICTURE_PATH_KEY, returnedImageFilePath);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        // While the loading view is visible, back does nothing, so the screen cannot close during
        // background work.
        if (loadingView.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        }
    }

    private class FragmentsPagerAdapter extends androidx.legacy.app.FragmentPagerAdapter {

        private final List<Fragment> fragments = new ArrayList<Fragment>();

        FragmentsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        final void addFragment(Fragment fragment) {
            fragments.add(fragment);
        }
    }

    /**
     * Shows the overlay that blocks back and starts its animation. hideLoading reverses both and
     * is called from ActivityTask.onPostExecute.
     */
    public final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        ((PhoenixTextViewLoading)loadingView.findViewById(R.id.loadingContentImage)).startLoadingAnimation();
    }

    public final void hideLoading() {
        loadingView.setVisibility(View.GONE);
        ((PhoenixTextViewLoading)loadingView.findViewById(R.id.loadingContentImage)).stopLoadingAnimation();
    }

    /**
     * The task holds the activity only through a WeakReference, so a pending task does not keep a
     * closed screen alive. If the activity is gone, runInBackground is skipped and the post step
     * does nothing.
     */
    protected abstract static class ActivityTask<P> extends BaseAsyncTask<P, Void, String> {

        ActivityTask(MiGarageAddVehicleImageActivity activity) {
            super(null);
            activityRef = new WeakReference<MiGarageAddVehicleImageActivity>(activity);
        }

        WeakReference<MiGarageAddVehicleImageActivity> activityRef;

        @Override
        protected String doInBackground(P... params) {
            MiGarageAddVehicleImageActivity activity = activityRef.get();

            return activity != null ? runInBackground(activity, params) : null;
        }

        /**
         * Subclasses return a local image path, or null to have the generic error alert shown.
         */
        protected abstract String runInBackground(Activity activity,
                                                  P... params);

        @Override
        protected void onPostExecute(String localImagePath) {
            super.onPostExecute(localImagePath);

            MiGarageAddVehicleImageActivity activity = activityRef.get();
            if (activity != null) {
                activity.hideLoading();

                if (localImagePath != null) {
                    activity.returnImagePath(localImagePath);
                } else {
                    DialogUtils.showAlert(activity, com.cynovia.common.T.generalAlerts.textAlertUnknownError);
                }
            }
        }

    }

    @Override
    public final void onPermissionGranted(String permission, int requestCode) {
        // The capture intent gets a new file under the "output" extra, which camera apps read as
        // the destination, and the path is saved through ImagePickerUtil. If creating the file
        // throws, the exception is swallowed and the camera starts without an output file.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            File file = ImagePickerUtil.createImageFileAndSave(this, false);
            ImagePickerUtil.saveImagePath(this, file.getAbsolutePath());
            takePictureIntent.putExtra("output", Uri.fromFile(file));
        } catch (IOException ignored) {
        }
        // Code 0 routes the result to the camera branch of onActivityResult.
        startActivityForResult(takePictureIntent, 0);
    }

    @Override
    public final void onPermissionDenied(String permission, int requestCode) {
        // Nothing to do here
    }

    @Override
    public final String getRationaleMessage(String permission, int requestCode) {
        // This text is returned to the permission helper as the camera rationale, and the next
        // method supplies the text for when the user chose never ask again.
        return com.cynovia.common.T.vehicleChangeImage.cameraPermissionExplanation;
    }

    @Override
    public final String getNeverAskAgainMessage(String permission, int requestCode) {
        return com.cynovia.common.T.vehicleChangeImage.cameraPermissionExplanationNeverAskAgain;
    }
}
