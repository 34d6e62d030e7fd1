/*
 * Shows a details screen for one lube-matching app and sends the user to its Play Store page, or
 * straight into the app if it is already installed. onCreateBase picks the item from the intent
 * extras or from the first global MiGarage item. It then derives the package name from the item's
 * title, builds the download URL, and fills the title, HTML text and three title/content rows by
 * brand (Pennzoil, Quaker or default). clickGetTheApp opens downloadUrl, and onResumeBase closes
 * the screen once the package is installed. selectedItem and downloadUrl are set in onCreateBase
 * and read by the other two methods.
 */
package com.telnono.motoristphoenix.ui.lubes;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynovia.common.AppSettings;
import com.cynovia.common.T;
import com.cynovia.common.model.global.FeatureEnum;
import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.customviews.PhoenixImageView;
import com.cynovia.common.util.ActivityStateHelper;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class LubesAppActivity extends BaseActionBarActivity{
    /**
     * The selected mi garage item.
     */
    private MiGarageItem selectedItem;
    /**
     * The download url for the app.
     */
    private String downloadUrl ="";
    /**
     *  The migarage image.
     */
    @InjectView(R.id.migarage_app_image)
    protected PhoenixImageView appImage;
    /**
     * The describing text
     */
    @InjectView(R.id.migarage_app_image_text)
    protected WebView appImageText;

    /**
     * Body text under the three row titles, chosen per brand in onCreateBase.
     */
    @InjectView(R.id.mi_garage_content_1)
    protected MGTextView miGarageContent1;
    @InjectView(R.id.mi_garage_content_2)
    protected MGTextView miGarageContent2;
    @InjectView(R.id.mi_garage_content_3)
    protected MGTextView miGarageContent3;

    /**
     * Row headings, chosen per brand in onCreateBase.
     */
    @InjectView(R.id.mi_garage_title_1)
    protected MGTextView miGarageTitle1;
    @InjectView(R.id.mi_garage_title_2)
    protected MGTextView miGarageTitle2;
    @InjectView(R.id.mi_garage_title_3)
    protected MGTextView miGarageTitle3;

    /**
     * Button 1 gets the button label; button 2 gets the descriptive text, which the Pennzoil
     * branch replaces.
     */
    @InjectView(R.id.mi_garage_button_1)
    protected MGTextView miGarageButton1;
    @InjectView(R.id.mi_garage_button_2)
    protected MGTextView miGarageButton2;

    /**
     * Playstore url prefix.
     */
    private String playStoreUrlPrefix = "https://play.google.com/store/apps/details?id=";

    private String unusedText ="";
    /**
     * Launches the activity.
     *
     * @param ctx Context to launch the activity.
     */
    public static void launch(Context ctx) {
        // Explicit intent for this screen with no extras attached.
        Intent intent = new Intent(ctx, LubesAppActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler, so it has to run before any of
        // those fields is touched below.
        ButterKnife.inject(this);

        PackageManager pm = getPackageManager();
        // Provisional title; every brand branch further down sets it again.
        titleView.setText(T.miGarageConnection.titleMigarage);

        if (AppSettings.isFeatureEnabled(FeatureEnum.OtherMigarage)) {
            final Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Item put here under "selected_app" by OtherLubesSelectorActivity.onAppClick.
                selectedItem = (MiGarageItem) bundle.get("selected_app");
            }
        }else {
            // Without the feature, the first configured item is shown and given the default
            // package; the title check below may still replace it.
            selectedItem = AppSettings.getGlobalConfig().getMiGarageItems().get(0);
            selectedItem.setPackageName(lubematchPackage);
        }

        // Color 0 is fully transparent, so the layout behind the WebView shows through the HTML
        // text.
        appImageText.setBackgroundColor(0);
        appImage.setImageUrl(selectedItem.getSmallImageUrl());
        miGarageButton1.setText(T.miGarageConnection.buttonGetTheApp);
        miGarageButton2.setText(T.miGarageConnection.buttonTextGetTheApp);
        // Checked in this order, so a title holding both words gets the Pennzoil package. Example:
        // "Quaker State" maps to quakerLubematchPackage. A null title keeps whatever package the
        // item already had.
        if(selectedItem.getTitle() != null) {
            if (selectedItem.getTitle().contains("Pennzoil")) {
                selectedItem.setPackageName(pennzoilLubematchPackage);
            } else if (selectedItem.getTitle().contains("Quaker")) {
                selectedItem.setPackageName(quakerLubematchPackage);
            } else {
                selectedItem.setPackageName(lubematchPackage);
            }
        }
        // Built from the package name after the title check, as are the install check and launch
        // intent at the end.
        downloadUrl = playStoreUrlPrefix + selectedItem.getPackageName();

        // Same order of tests as the package mapping above, so the texts shown and the package
        // used always refer to the same brand.
        if (selectedItem.getTitle() != null && selectedItem.getTitle().contains("Pennzoil")) {
            titleView.setText(T.miGarageConnection.titlePennzoil);
            // The relative href resolves against the base URL given below, so style.css is read
            // from the app's assets.
            String styles = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";

            String html = styles+ T.miGarageConnection.imageTextPennzoil;
            appImageText.loadDataWithBaseURL("file:///android_asset/", html, "text/html","utf-8", null);

            miGarageTitle1.setText(T.miGarageConnection.titleVehicleReminders);
            miGarageTitle2.setText(T.miGarageConnection.titlePennzoilSelector);
            miGarageTitle3.setText(T.miGarageConnection.titleProductInfo);

            miGarageContent1.setText(T.miGarageConnection.textVehicleReminders);
            miGarageContent2.setText(T.miGarageConnection.textShellLubematch);
            miGarageContent3.setText(T.miGarageConnection.textProductInfoPennzoil);

            // Only Pennzoil replaces the button 2 text set earlier; Quaker and the default keep
            // it.
            miGarageButton2.setText(T.miGarageConnection.buttonTextGetTheAppPennzoil);
        } else if (selectedItem.getTitle() != null && selectedItem.getTitle().contains("Quaker")) {
            titleView.setText(T.miGarageConnection.titleQuakerState);
            String styles = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";

            String html = styles+ T.miGarageConnection.imageTextQuaker;
            appImageText.loadDataWithBaseURL("file:///android_asset/", html, "text/html","utf-8", null);

            miGarageTitle1.setText(T.miGarageConnection.titleVehicleReminders);
            miGarageTitle2.setText(T.miGarageConnection.titleQuakerSelector);
            miGarageTitle3.setText(T.miGarageConnection.titleProductInfo);

            miGarageContent1.setText(T.miGarageConnection.textVehicleReminders);
            miGarageContent2.setText(T.miGarageConnection.textShellLubematch);
            miGarageContent3.setText(T.miGarageConnection.textProductInfoQuaker);

        } else {
            titleView.setText(T.miGarageConnection.titleMigarage);
            String styles = "<link rel=\"stylesheet\" type=\"text/css\" href=\"style.css\" />";

            String html = styles+ T.miGarageConnection.imageTextMigarage;
            appImageText.loadDataWithBaseURL("file:///android_asset/", html, "text/html","utf-8", null);

            miGarageTitle1.setText(T.miGarageConnection.titleVehicleReminders);
            miGarageTitle2.setText(T.miGarageConnection.titleShellLubematch);
            miGarageTitle3.setText(T.miGarageConnection.titleProductInfo);


            miGarageContent1.setText(T.miGarageConnection.textVehicleReminders);
            miGarageContent2.setText(T.miGarageConnection.textShellLubematch);
            miGarageContent3.setText(T.miGarageConnection.textProductInfo);
        }

        // Opens the app directly when it is already installed.
        if(ActivityStateHelper.isAppInstalled(this, selectedItem.getPackageName())) {
            // Finishing right after the launch drops this screen from the back stack, so back
            // returns past it.
            Intent intent = pm.getLaunchIntentForPackage(selectedItem.getPackageName());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_migarage;
    }

    /**
     * This method handles the event of the click button to download the application app.
     */
    @OnClick(R.id.migarage_getapp)
    public final void clickGetTheApp() {
        // The analytics event is sent before the URL check, so it fires even when only the toast
        // is shown.
        GAEvent.MiGarageMiGarageGetAppApp.send(selectedItem.getTitle());
        // For a Quaker title this opens the Play Store details page whose id parameter is
        // com.cynovia.sitibv.quakerstate.lubematch.
        if(downloadUrl.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl));
            startActivity(intent);
        } else {
            Toast.makeText(this, "Application not avaliable to download", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected final void onResumeBase() {
        super.onResumeBase();
        // Runs on every resume, so returning from the store after installing the app closes this
        // screen.
        if(ActivityStateHelper.isAppInstalled(this, selectedItem.getPackageName()))
            finish();
    }
    /**
     * The package name.
     */
    private static String lubematchPackage = "com.cynovia.sitibv.lubematch";
    /**
     * The package name.
     */
    private static String pennzoilLubematchPackage = "com.cynovia.sitibv.pennzoil.lubematch";
    /**
     * The package name.
     */
    private static String quakerLubematchPackage = "com.cynovia.sitibv.quakerstate.lubematch";

    private static String[] lubematchPackages = {lubematchPackage, pennzoilLubematchPackage, quakerLubematchPackage};
}
