/*
 * Collects the station-details screen's views from a root view. It wires the save, share and
 * feedback buttons to the DetailsStationFragment, and exposes the fuel and services sections, the
 * scroll view and the button labels through getters. Each section has its own header text, an
 * outer container and an inner elements layout. The fragment's single onClick receives all three
 * button clicks and must tell them apart by view. Besides the buttons, saveText and saveImage are
 * exposed separately, so callers can change the save label and icon directly.
 */
package app.screen;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import app.listener.DetailsStationFragment;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class StationDetailsViewHolder {

    /**
     * Every section has an outer container and an inner elements layout. Both are LinearLayouts,
     * and the ids must resolve to that type.
     */
    private LinearLayout fuelElements, servicesElements, servicesContainer, fuelContainer, detailsContainer;
    private ScrollView scrollView;
    /**
     * Labels for the section headers and for the save and share buttons.
     */
    private MGTextView servicesText, fuelText,saveText, shareText;
    private ImageView saveImage;
    private RelativeLayout giveFeedbackButton, shareButton, saveButton;
    private View serviceBarDetails;
    private MGTextView feedbackTitle;

    /**
     * The listener is passed to setOnClickListener, so DetailsStationFragment must implement
     * View.OnClickListener.
     */
    public StationDetailsViewHolder(View view,DetailsStationFragment listener) {

        // details_fuel_elementes is the exact resource id, including its spelling.
        fuelElements = (LinearLayout) view.findViewById(R.id.details_fuel_elementes);
        saveButton = (RelativeLayout) view.findViewById(R.id.saveButton);
        servicesElements = (LinearLayout) view.findViewById(R.id.details_services_elements);
        shareButton = (RelativeLayout) view.findViewById(R.id.shareButton);
        giveFeedbackButton = (RelativeLayout) view.findViewById(R.id.giveFeedbackButton);
        servicesContainer = (LinearLayout) view.findViewById(R.id.details_services_container);
        servicesText = (MGTextView) view.findViewById(R.id.details_services);
        fuelContainer = (LinearLayout) view.findViewById(R.id.details_fuel_container);
        fuelText = (MGTextView) view.findViewById(R.id.details_fuel);
        feedbackTitle = (MGTextView) view.findViewById(R.id.title_feedback);
        shareText = (MGTextView) view.findViewById(R.id.details_share_text);
        saveText = (MGTextView) view.findViewById(R.id.details_save_text);
        saveImage = (ImageView) view.findViewById(R.id.details_save_image);
        // The id stationDetailsListView resolves to a ScrollView here, and the cast fails if the
        // layout uses another type.
        scrollView = (ScrollView) view.findViewById(R.id.stationDetailsListView);
        detailsContainer = (LinearLayout) view.findViewById(R.id.stationDetailsContainer);
        // A plain View, because only visibility or layout is needed.
        serviceBarDetails = view.findViewById(R.id.service_bar_details);

        // Listener wiring has to come after every lookup; a missing button id would throw here.
        saveButton.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);
        giveFeedbackButton.setOnClickListener(listener);
    }

    public MGTextView getFuelText() {
        return fuelText;
    }

    public LinearLayout getFuelContainer() {
        return fuelContainer;
    }

    public MGTextView getServicesText() {
        return servicesText;
    }

    public LinearLayout getServicesContainer() {
        return servicesContainer;
    }

    public LinearLayout getDetailsContainer() {
        return detailsContainer;
    }

    public LinearLayout getFuelElements() {
        return fuelElements;
    }

    public ScrollView getScrollView() {
        return scrollView;
    }

    public LinearLayout getServicesElements() {
        return servicesElements;
    }

    public ImageView getSaveImage() {
        return saveImage;
    }

    public MGTextView getSaveText() {
        return saveText;
    }

    public RelativeLayout getGiveFeedbackButton() {
        return giveFeedbackButton;
    }

    public View getServiceBarDetails() {
        return serviceBarDetails;
    }

    public RelativeLayout getShareButton() {
        return shareButton;
    }

    public MGTextView getShareText() {
        return shareText;
    }

    public MGTextView getFeedbackTitle() {
        return feedbackTitle;
    }
}
