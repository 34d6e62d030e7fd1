/*
 * Shows one row of lubricant recommendation details with an expandable pair of PDF buttons for the
 * safety and technical documents. Text setters fill or hide the title, subtitle and details.
 * setPdfUrls stores the two links and sets each button's state by whether its file already exists
 * locally. Tapping the row expands or collapses the buttons, and tapping a button downloads its
 * PDF to the local path, updates the button while it runs and opens the file in a viewer app.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynovia.common.T;
import com.cynovia.common.business.general.FileDownloader;
import com.cynovia.common.util.FileUtils;
import com.cynovia.common.util.googleanalitics.GAEvent;
import com.cynovia.mgcommon.animation.AnimationHelper;
import com.cynovia.mgcommon.core.callback.WebServiceCallback;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.mgcommon.webservice.error.WebServiceFailure;
import com.cynovia.sitibv.zalmevo.china.R;

import java.io.File;
import java.net.URLConnection;

public class CustomLubeDetailsView extends LinearLayout {

    /**
     * Label texts are read once from T when the class loads, so later changes to T do not reach
     * them.
     */
    private static final String safetyButtonText = T.lubematchRecommendations.safetyButton;
    private static final String technicalButtonText = T.lubematchRecommendations.technicalButton;
    private static final String downloadText = T.lubematchRecommendations.downloadText;
    private static final String downloadingText = T.lubematchRecommendations.downloadingText;
    private static final String downloadedText = T.lubematchRecommendations.downloadedText;

    @InjectView(R.id.row_title) protected MGTextView titleView;
    @InjectView(R.id.row_subtitle) protected MGTextView subtitleView;
    @InjectView(R.id.row_details) protected MGTextView detailsView;
    @InjectView(R.id.expand_right_arrow) protected ImageView rowImage;

    @InjectView(R.id.pdf_buttons_container) protected ViewGroup pdfButtonsContainer;

    @InjectView(R.id.pdf_left_button) protected ViewGroup pdfLeftButton;
    @InjectView(R.id.left_pdf_button_title) protected MGTextView leftPdfButtonTitle;
    @InjectView(R.id.left_pdf_button_subtitle) protected MGTextView leftPdfButtonSubtitle;
    @InjectView(R.id.left_pdf_loader_icon) protected View leftPdfLoader;
    @InjectView(R.id.left_pdf_check_icon) protected View leftPdfCheck;

    @InjectView(R.id.pdf_right_button) protected ViewGroup pdfRightButton;
    @InjectView(R.id.right_pdf_button_title) protected MGTextView rightPdfButtonTitle;
    @InjectView(R.id.right_pdf_button_subtitle) protected MGTextView rightPdfButtonSubtitle;
    @InjectView(R.id.right_pdf_loader_icon) protected View rightPdfLoader;
    @InjectView(R.id.right_pdf_check_icon) protected View rightPdfCheck;

    private Activity activity;
    private String leftUrl;
    private String rightUrl;
    private String analyticsSource;

    public CustomLubeDetailsView(Activity act) {
        super(act);

        activity = act;

        // Inflates the row layout into this view (attachToRoot true) and injects the annotated
        // fields from it, so every field is set before any other method runs.
        ButterKnife.inject(LayoutInflater.from(act).inflate(R.layout.layout_lube_details_row, this, true), this);
    }

    public final void setTitle(String text) {
        // A null text hides the view; a later non-null call sets the text but does not make a
        // hidden view visible again.
        if (text != null) {
            titleView.setText(text);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public final void setSubtitle(String text) {
        if (text != null) {
            subtitleView.setText(text);
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    public final void setDetails(String text) {
        if (text != null) {
            detailsView.setText(text);
        } else {
            detailsView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-applies the stored links so that buttons whose files now exist locally show the
     * downloaded state.
     */
    public final void refreshPdfButtons()
    {
        setPdfUrls(leftUrl, rightUrl);
    }

    /**
     * Stores the links for the click handlers; the safety link drives the left button and the
     * technical link the right one.
     */
    public final void setPdfUrls(String safetyLink, String technicalLink) {
        leftUrl = safetyLink;
        rightUrl = technicalLink;

        // With no links at all, the button area and the arrow are hidden, and onClickTextContainer
        // then does nothing.
        if (safetyLink == null && technicalLink == null) {
            pdfButtonsContainer.setVisibility(View.GONE);
            rowImage.setVisibility(View.GONE);
        } else {
            if (safetyLink != null) {
                leftPdfButtonTitle.setText(safetyButtonText);

                // Chooses the downloaded or download state by whether the file already sits at its
                // local path.
                if (isPdfDownloaded(safetyLink)) {
                    showPdfDownloadedState(leftPdfButtonSubtitle, leftPdfLoader, leftPdfCheck);
                } else {
                    resetPdfButtonState(leftPdfButtonSubtitle, leftPdfLoader, leftPdfCheck);
                }
            } else {
                // A missing link hides its button; a later call with a link does not make the
                // button visible again.
                pdfLeftButton.setVisibility(View.GONE);
            }

            if (technicalLink != null) {
                rightPdfButtonTitle.setText(technicalButtonText);

                if (isPdfDownloaded(technicalLink)) {
                    showPdfDownloadedState(rightPdfButtonSubtitle, rightPdfLoader, rightPdfCheck);
                } else {
                    resetPdfButtonState(rightPdfButtonSubtitle, rightPdfLoader, rightPdfCheck);
                }
            } else {
                pdfRightButton.setVisibility(View.GONE);
            }
        }
    }

    public final void setAnalyticsSource(String source) {
        analyticsSource = source;
    }

    @OnClick(R.id.row_texts_container)
    protected final void onClickTextContainer() {
        // Toggles by the container's visibility: GONE expands it over 200 ms and turns the arrow
        // to 90 degrees; otherwise it collapses and turns the arrow back to 0.
        if (leftUrl != null || rightUrl != null) {
            if (pdfButtonsContainer.getVisibility() == View.GONE) {
                AnimationHelper.expand(pdfButtonsContainer, 200, null, 0.0F, null);
                AnimationHelper.rotate(rowImage, 90, 200, null);
            } else {
                AnimationHelper.collapse(pdfButtonsContainer, 200, null);
                AnimationHelper.rotate(rowImage, 0, 200, null);
            }
        }
    }

    @OnClick(R.id.pdf_left_button)
    protected final void onClickLeftPdfButton() {
        // The button's title, which is safetyButtonText here, is passed as the document type for
        // analytics.
        downloadPdf(leftPdfButtonSubtitle, leftPdfLoader, leftPdfCheck, leftPdfButtonTitle.getText().toString(), leftUrl);
    }

    @OnClick(R.id.pdf_right_button)
    protected final void onClickRightPdfButton() {
        downloadPdf(rightPdfButtonSubtitle, rightPdfLoader, rightPdfCheck, rightPdfButtonTitle.getText().toString(), rightUrl);
    }

    private Boolean isPdfDownloaded(String url) {
        // The file path comes from FileUtils.getLocalPath for the URL, the same path downloadPdf
        // saves to, so existence means an earlier download finished.
        File pdf = new File(FileUtils.getLocalPath(activity, url));

        return pdf.exists();
    }

    private void downloadPdf(final MGTextView stateLabel, final View loader, final View check, final String type, String url) {
        // Sends the analytics event before the download starts, so failed downloads are counted
        // too.
        GAEvent.MigarageRecommendationsDownload.send(analyticsSource, type);
        FileDownloader.download(activity, FileUtils.getLocalPath(activity, url), url, new WebServiceCallback() {
            @Override
            public void onStart() {
                // While the download runs, the loader shows, the check hides and the label reads
                // the downloading text in red.
                loader.setVisibility(View.VISIBLE);
                check.setVisibility(View.GONE);
                stateLabel.setText(downloadingText);
                stateLabel.setTextColorResource(R.color.red);
            }

            @Override
            public void onSuccess(Object data) {
                // The callback's data is cast to a File; a null file still marks the button as
                // downloaded but opens nothing.
                File pdf = (File) data;

                showPdfDownloadedState(stateLabel, loader, check);

                if (pdf != null) {
                    // Open the downloaded file with an external viewer app
                    String mimeType = URLConnection.guessContentTypeFromName(pdf.getAbsolutePath());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.fromFile(pdf), mimeType);
                    // FLAG_ACTIVITY_NEW_TASK is set on the viewer intent even though it is started
                    // from the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // With no installed app able to view the file, a toast says so and the
                        // button keeps its downloaded state.
                        Toast.makeText(activity, T.migarageAlerts.noInstalledApp, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(WebServiceFailure error) {
                // On failure a generic error toast is shown and the button goes back to its
                // download state so the user can try again.
                Toast.makeText(activity, T.generalAlerts.textAlertUnknownError, Toast.LENGTH_LONG).show();

                resetPdfButtonState(stateLabel, loader, check);
            }
        });
    }

    /**
     * Download state: loader and check hidden, label set to the download text in medium grey.
     */
    private static void resetPdfButtonState(MGTextView label, View loader, View check) {
        loader.setVisibility(View.GONE);
        check.setVisibility(View.GONE);
        label.setText(downloadText);
        label.setTextColorResource(R.color.medium_grey);
    }

    /**
     * Downloaded state: loader hidden, check shown, label set to the downloaded text in red.
     */
    private static void showPdfDownloadedState(MGTextView label, View loader, View check) {
        loader.setVisibility(View.GONE);
        check.setVisibility(View.VISIBLE);
        label.setTextColorResource(R.color.red);
        label.setText(downloadedText);
    }
}
