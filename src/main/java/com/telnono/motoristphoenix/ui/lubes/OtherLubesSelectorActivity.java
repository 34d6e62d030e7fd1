/*
 * Lists the Quaker and Pennzoil apps from the global config that have a Google Play link. A tap on
 * one opens LubesAppActivity for the MiGarage item whose package name appears in that link.
 * onCreateBase filters the other Shell apps, assigns brand package names to the MiGarage items by
 * title, and gives the filtered list to a MoreAppsAdapter with this activity as click listener.
 * onAppClick re-reads the items from the config and compares their package names with the tapped
 * app's link.
 */
package com.telnono.motoristphoenix.ui.lubes;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.telnono.motoristphoenix.ZalmevoConfig;
import com.cynovia.common.T;
import com.cynovia.common.model.global.MiGarageItem;
import com.cynovia.common.model.global.ShellApp;
import com.cynovia.common.ui.common.BaseActionBarActivity;
import com.cynovia.common.ui.settings.help.MoreAppsAdapter;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import java.util.ArrayList;
import java.util.List;

public class OtherLubesSelectorActivity extends BaseActionBarActivity implements MoreAppsAdapter.AppClickListener {
    /**
     * The list of mi garage items
     */
    private List<MiGarageItem> miGarageItems = new ArrayList<>();
    /**
     * Recycler Viewer
     */
    @InjectView(R.id.other_migarage_recyclerview)
    public RecyclerView recyclerView;

    /**
     * The list of shell apps.
     */
    private List<ShellApp> otherShellApps = new ArrayList<>();

    private String unusedText ="";

    private String unusedSecondText ="";


    /**
     * Launches the activity.
     *
     * @param ctx Context to launch the activity.
     */
    public static void launch(Context ctx) {
        // Explicit intent for this screen with no extras.
        Intent intent = new Intent(ctx, OtherLubesSelectorActivity.class);
        ctx.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_other_migarage;
    }

    @Override
    protected final void onCreateBase(Bundle savedInstanceState) {
        super.onCreateBase(savedInstanceState);
        ButterKnife.inject(this);

        titleView.setText(T.miGarageConnection.titleSelectApp);
        this.miGarageItems = ZalmevoConfig.getGlobalConfig().getMiGarageItems();
        List<ShellApp> tempShellApps = ZalmevoConfig.getGlobalConfig().getOtherShellApps();
        // With no other-apps list in the config, nothing inside this block runs. The package names
        // are not assigned, no adapter is attached and the list stays empty.
        if(tempShellApps != null){
            for(ShellApp shellApp : tempShellApps){
                // Keeps an app only when its Play link is non-empty and its name contains "Quaker"
                // or "Pennzoil". Example: a "Pennzoil" entry with an empty link is dropped.
                if(shellApp.getGooglePlay() != null && shellApp.getGooglePlay().length()>0 && (shellApp.getName().contains("Quaker") || shellApp.getName().contains("Pennzoil"))){
                    otherShellApps.add(shellApp);
                }
            }

            if(miGarageItems!= null){
                for(MiGarageItem item: miGarageItems) {
                    // Titles naming neither brand keep their current package; unlike
                    // LubesAppActivity, no default package is assigned here.
                    if (item.getTitle() != null) {
                        if (item.getTitle().contains("Pennzoil")) {
                            item.setPackageName(pennzoilLubematchPackage);
                        } else if (item.getTitle().contains("Quaker")) {
                            item.setPackageName(quakerLubematchPackage);
                        }
                    }
                }
            }

            // The adapter shows only the filtered apps; the listener routes taps back to
            // onAppClick.
            final MoreAppsAdapter adapter = new MoreAppsAdapter(otherShellApps, this);
            adapter.iconsHidden = true;
            adapter.setListener(this);
            // A LinearLayoutManager with its default vertical orientation lays the apps out as a
            // single list.
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public final void onAppClick(ShellApp item) {
        // Re-read on each tap rather than taken from the list filled in onCreateBase.
        this.miGarageItems = ZalmevoConfig.getGlobalConfig().getMiGarageItems();
        // Without configured items the tap is ignored.
        if(miGarageItems == null){
            return;
        }
        for(MiGarageItem migarageItem : miGarageItems) {
            // Substring match. A link ending in "id=com.cynovia.sitibv.pennzoil.lubematch" contains
            // the Pennzoil package. The first matching item wins, and with no match the tap does
            // nothing.
            if(item.getGooglePlay()!= null && migarageItem.getPackageName() != null && item.getGooglePlay().contains(migarageItem.getPackageName())){
                Intent intent = new Intent(this, LubesAppActivity.class);
                // Read back in LubesAppActivity.onCreateBase under the same "selected_app" key
                // when the OtherMigarage feature is enabled.
                intent.putExtra("selected_app", migarageItem);
                startActivity(intent);
                // The event carries the matched item's title and is sent only when a match was
                // found.
                GAEvent.MiGarageMiGarageGetAppApp.send(migarageItem.getTitle());
                // Stops at the first match so only one details screen is started per tap.
                break;
            }
        }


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
