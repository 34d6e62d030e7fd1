/*
 * Shows one station's details beside the map and handles its save, share and feedback buttons. A
 * station is given through setStation, and a LayoutCallback optionally through setCallback.
 * onAttach captures the activity as both map and host. onCreateView builds the view holder, lets
 * the subclass set up views, shows the station if one is already set, then calls onReady and
 * starts the brand image download. Saving flips the station's favourite flag, records it through
 * StationRepository and asks the host to refresh the map, while showStation does nothing until
 * onCreateView has created the view holder.
 */
package app.listener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.util.AppDeviceInfo;
import com.cynovia.common.util.ImageLoadCallback;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.ViewUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.sitibv.zalmevo.china.R;

import com.cynovia.common.ui.BaseFragment;
import app.business.StationRepository;
import app.host.RalveTorHost;
import app.log.Logger;
import app.screen.StationDetailsViewHolder;
import app.session.AppSession;

/**
 * Base for the station details screen. The hosting activity must be both a ShellMapActivity and a
 * RalveTorHost. Subclasses supply the view setup, the share content, the feedback action and
 * the per-station display.
 */
public abstract class DetailsStationFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Brand image address from the local config; onCreateView reads it just before loadBrandImage
     * uses it.
     */
    protected String imageUrl;
    protected ShellMapActivity mapActivity;
    protected Station station;
    protected StationDetailsViewHolder views;
    /**
     * Free height below the details when fuels and services are both hidden; kept once computed
     * and reset to zero when either is shown.
     */
    private int scrollOffset = 0;
    private RalveTorHost host;
    private LayoutCallback callback;
    /**
     * Null until the brand image download succeeds; a failed download only logs an error and
     * leaves it null.
     */
    protected Bitmap brandImage;


    /**
     * Flips the favourite flag first, so the branch below runs on the new value. Becoming a
     * favourite sends the favourite event and saves through setManualCheckIn; otherwise it sends
     * the unfavourite event and removes the favourite. Needs station, views and host set, which
     * holds once the view exists and the fragment is attached.
     */
    private void toggleFavorite() {
        station.setFavorite(!station.isFavorite());
        if (station.isFavorite()) {
            GAEvent.RalveTorDetailsRalveTorFavoriteStationStation.send(station.getId());
            StationRepository.setManualCheckIn(station, true, null);
            views.getSaveText().setText(T.ralveTorStationDetails.buttonSaved);
            views.getSaveText().setTextColor(getResources().getColor(R.color.red));
        } else {
            GAEvent.RalveTorDetailsRalveTorUnfavoriteStationStation.send(station.getId());
            StationRepository.removeFavorite(station, null);
            views.getSaveText().setText(T.ralveTorStationDetails.buttonSave);
            views.getSaveText().setTextColor(getResources().getColor(R.color.medium_grey));
        }
        views.getSaveImage().setSelected(station.isFavorite());

        // Asks the host to refresh the map after every toggle, in either direction.
        host.onRefreshMap();
    }

    private void shareStation() {
        if (station != null) {
            CrashReporting.getInstance().recordScreen("ShareStation: " + station);
            GAEvent.RalveTorDetailsRalveTorShareStationStation.send(station.getId());

            // The share button is disabled while the chooser opens and enabled again one second
            // later, so a quick second tap cannot open a second chooser.
            views.getShareButton().setEnabled(false);

            new ShareManager(getActivity(), createShareItem(), false).showChooser();

            views.getShareButton().postDelayed(new Runnable() {
                @Override
                public void run() {
                    views.getShareButton().setEnabled(true);
                }
            }, 1000);
        }
    }

    protected abstract void onGiveFeedback();

    protected abstract ShareItem createShareItem();

    protected abstract void setupViews();

    public void setStation(Station station) {
        this.station = station;
    }

    public void setCallback(LayoutCallback callback) {
        this.callback = callback;
    }

    /**
     * Updates the save button from the station field's favourite flag and scrolls to the top.
     * selectedStation is only passed on to onStationShown, so it may be null, as it is when
     * onCreateView calls this.
     */
    public void showStation(Station selectedStation) {
        if (views != null) {
            views.getSaveText().setText((station.isFavorite() ? T.ralveTorStationDetails.buttonSaved : T.ralveTorStationDetails.buttonSave));
            views.getSaveText().setTextColor(station.isFavorite() ? mapActivity.getResources().getColor(R.color.red) : mapActivity.getResources().getColor(R.color.medium_grey));
            views.getSaveImage().setSelected(station.isFavorite());
            views.getScrollView().fullScroll(View.FOCUS_UP);

            onStationShown(selectedStation);

            // After the next layout, remember the free space below the details
            // when neither fuels nor services are shown.
            ViewUtils.onNextLayout(views.getDetailsContainer(), new Runnable() {
                @Override
                public void run() {
                    AppDeviceInfo.dpToPx(17.0F);
                    if (views.getFuelContainer().getVisibility() == View.GONE &&
                            views.getServicesContainer().getVisibility() == View.GONE) {
                        // Only the first measurement is kept; e.g. a 900 px scroll view over a 600
                        // px details container gives 300, which stays until fuels or services
                        // become visible.
                        if (scrollOffset == 0) {
                            scrollOffset = views.getScrollView().getHeight() - views.getDetailsContainer().getHeight();
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            });
        }
    }

    protected abstract void onStationShown(Station selectedStation);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Both casts throw ClassCastException unless the activity is a ShellMapActivity and a
        // RalveTorHost.
        mapActivity = (ShellMapActivity) activity;
        host = (RalveTorHost) activity;
    }

    @Override
    public void onClick(View view) {
        // Dynatrace click instrumentation
        com.dynatrace.android.callback.Callback.onClick_ENTER(view);
        // The finally block closes the click instrumentation even when a handler throws.
        try {
            int id = view.getId();
            if (id == R.id.saveButton) {
                toggleFavorite();
            } else if (id == R.id.shareButton) {
                shareStation();
            } else if (id == R.id.giveFeedbackButton) {
                onGiveFeedback();
            }
        } finally {
            com.dynatrace.android.callback.Callback.onClick_EXIT();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_details_station, container, false);
        // The holder must exist before setupViews and showStation, which both read views.
        views = new StationDetailsViewHolder(root, this);

        imageUrl = AppSession.getLocalConfig().getRalveTor().getImageUrl();

        views.getShareText().setText(T.ralveTorStationDetails.buttonShare);
        setupViews();

        // A station set before the view existed is shown now; one set later needs an explicit
        // showStation call.
        if (station != null) {
            showStation(null);
        }

        // onReady comes after the view is built, so the callback may already call showStation.
        if (callback != null) {
            callback.onReady();
        }

        loadBrandImage();

        return root;
    }

    private void loadBrandImage() {
        ImageUtils.loadImage(imageUrl, new ImageLoadCallback() {
            @Override
            public void onFailure() {
                Logger.logError("DetailsStationFragment", "MGFailure to download brand image to station locator");
            }

            @Override
            public void onSuccess(Bitmap bitmap) {
                brandImage = bitmap;
            }
        });
    }

    public interface LayoutCallback {
        void onReady();
    }

}
