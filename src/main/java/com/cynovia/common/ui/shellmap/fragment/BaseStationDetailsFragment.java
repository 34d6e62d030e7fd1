/*
 * Shows one station's details in the map screen and handles its save, share and feedback buttons.
 * A station can arrive through setStation before the view exists; onCreateView then binds it
 * through updateDetails. After that, updateDetails refreshes the view directly. The host activity
 * is used both as a ShellMapActivity and as a ShellMapView: the favourite toggle closes the
 * details panel through the latter. Subclasses supply the view setup, station binding, share
 * content and feedback action. A one-off listener learns when the view is first ready, and a
 * header image is fetched in the background.
 */
package com.cynovia.common.ui.shellmap.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynovia.common.T;
import com.cynovia.common.AppState;
import com.telnono.motoristphoenix.business.StationBusiness;
import com.cynovia.common.model.common.ShareItem;
import com.cynovia.common.model.ralvetor.Station;
import com.cynovia.common.ui.BaseFragment;
import com.cynovia.common.ui.common.share.ShareManager;
import com.cynovia.common.ui.holders.StationDetailsHolder;
import com.cynovia.common.ui.shellmap.ShellMapActivity;
import com.cynovia.common.ui.shellmap.view.ShellMapView;
import com.cynovia.common.util.DeviceInfo;
import com.cynovia.common.util.ImageLoadListener;
import com.cynovia.common.util.ImageUtils;
import com.cynovia.common.util.LayoutUtils;
import com.cynovia.common.util.crashreporting.CrashReporting;
import com.cynovia.common.util.googleanalitics.GAEvent;
import app.log.Logger;
import com.cynovia.sitibv.zalmevo.china.R;

public abstract class BaseStationDetailsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Notified once per onCreateView, after any pending station has been bound.
     */
    private OnDetailsReadyListener detailsListener;
    protected ShellMapActivity activity;

    // ============================================================================================
    // Model
    // ============================================================================================
    protected StationDetailsHolder holder;
    /**
     * May be set before or after the view exists; toggleFavorite uses it without a null check, so
     * a station must be set before the save button is pressed.
     */
    protected Station station;
    protected String imageUrl;
    /**
     * Stays null until the asynchronous load in loadShellImage succeeds, and stays null if it
     * fails.
     */
    public Bitmap image;
    private ShellMapView mapView;
    /**
     * Gap between the scroll view and its content, measured only when both the fuel and services
     * sections are hidden; otherwise it is zero.
     */
    private int scrollOffset = 0;

    public void setDetailsReadyListener(OnDetailsReadyListener listener) {
        this.detailsListener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts require the host activity to be a ShellMapActivity that also implements
        // ShellMapView, or attaching throws ClassCastException.
        this.activity = (ShellMapActivity) activity;
        this.mapView = (ShellMapView) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_details_station, container, false);
        // The holder gets this fragment as its click listener, so the buttons route to onClick.
        holder = new StationDetailsHolder(rootView, this);
        imageUrl = AppState.getLocalConfig().getRalveTor().getImageUrl();
        holder.shareText.setText(T.ralveTorStationDetails.buttonShare);
        // Subclass setup runs after the holder exists but before any station is bound.
        setupViews();

        // A station set before the view existed is bound now. Both bindStation and the favourite
        // state use the station field.
        if (this.station != null) {
            updateDetails(this.station);
        }

        if (detailsListener != null) {
            detailsListener.onDetailsReady();
        }

        // Started last, so the image may still be null when the details listener fires.
        loadShellImage();
        return rootView;
    }

    public void updateDetails(Station station) {
        // Before onCreateView the holder is null, so the call does nothing; the station field set
        // by setStation is bound later.
        if (holder != null) {
            // The save label, colour and icon come from the station field; e.g. a favourite
            // station shows the "saved" text in red.
            holder.saveText.setText(this.station.isFavorite() ? T.ralveTorStationDetails.buttonSaved : T.ralveTorStationDetails.buttonSave);
            holder.saveText.setTextColor(this.station.isFavorite() ? activity.getResources().getColor(R.color.red) : activity.getResources().getColor(R.color.medium_grey));
            holder.saveImage.setSelected(this.station.isFavorite());
            // Scrolls back to the top so a newly shown station is not displayed mid-scroll.
            holder.detailsScroll.fullScroll(View.FOCUS_UP);
            // bindStation receives the argument; onCreateView passes the field itself.
            bindStation(station);

            // Heights are only valid after layout, so the offset is measured in a post-layout
            // callback. Example: scroll 800 px and content 500 px with both sections hidden gives
            // 300. Once non-zero it is kept until a section becomes visible and resets it.
            LayoutUtils.runAfterLayout(holder.detailsContainer, new Runnable() {
                public void run() {
                    DeviceInfo.dpToPx(17F);
                    if (holder.fuelContainer.getVisibility() == View.GONE && holder.servicesContainer.getVisibility() == View.GONE) {
                        if (scrollOffset == 0) {
                            scrollOffset = holder.detailsScroll.getHeight() - holder.detailsContainer.getHeight();
                        }
                    } else {
                        scrollOffset = 0;
                    }
                }
            });
        }
    }

    protected abstract void setupViews();

    public void setStation(Station station) {
        this.station = station;
    }

    // ============================================================================================
    // Shell Image
    // ============================================================================================
    private void loadShellImage() {
        ImageUtils.loadImage(imageUrl, new ImageLoadListener() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                image = bitmap;
            }

            @Override
            public void onLoadFailed() {
                Logger.error("DetailsStationFragment", "MGFailure to download shell image to station locator");
            }
        });
    }

    // ============================================================================================
    // View Interaction
    // ============================================================================================

    @Override
    public void onClick(View view) {
        // Ids other than the three buttons are ignored.
        int id = view.getId();
        if (id == R.id.saveButton) {
            toggleFavorite();
        } else if (id == R.id.shareButton) {
            shareStation();
        } else if (id == R.id.giveFeedbackButton) {
            onGiveFeedback();
        }
    }

    private void toggleFavorite() {
        // The flag is flipped first, so each branch below acts on the new state.
        station.setFavorite(!station.isFavorite());
        if (station.isFavorite()) {
            GAEvent.RalveTorDetailsRalveTorFavoriteStationStation.send(station.getId());
            // Saving records a manual check-in with the true flag and no callback, so the result
            // is not observed here.
            StationBusiness.saveManualCheckIn(station, true, null);
            holder.saveText.setText(T.ralveTorStationDetails.buttonSaved);
            holder.saveText.setTextColor(getResources().getColor(R.color.red));
        } else {
            GAEvent.RalveTorDetailsRalveTorUnfavoriteStationStation.send(station.getId());
            StationBusiness.removeFavorite(station, null);
            holder.saveText.setText(T.ralveTorStationDetails.buttonSave);
            holder.saveText.setTextColor(getResources().getColor(R.color.medium_grey));
        }
        holder.saveImage.setSelected(station.isFavorite());
        // The panel closes after every toggle, whether the station was saved or removed.
        mapView.hideStationDetails();
    }

    private void shareStation() {
        // With no station set, pressing share does nothing.
        if (station != null) {
            CrashReporting.getInstance().addBreadcrumb("ShareStation: " + station);
            GAEvent.RalveTorDetailsRalveTorShareStationStation.send(station.getId());
            // Disabled to stop repeat taps from opening several choosers.
            holder.shareButton.setEnabled(false);
            ShareManager shareManager = new ShareManager(getActivity(), getShareItem(), false);
            shareManager.showChooser();
            // Re-enable the button after a short delay
            holder.shareButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    holder.shareButton.setEnabled(true);
                }
            }, 1000);
        }
    }

    // ============================================================================================
    // Abstract Core Methods
    // ============================================================================================

    protected abstract void onGiveFeedback();

    protected abstract ShareItem getShareItem();

    protected abstract void bindStation(Station station);

    /**
     * Implemented by whoever needs to act once the details view and its initial station binding
     * are in place.
     */
    public interface OnDetailsReadyListener {
        public void onDetailsReady();
    }
}
