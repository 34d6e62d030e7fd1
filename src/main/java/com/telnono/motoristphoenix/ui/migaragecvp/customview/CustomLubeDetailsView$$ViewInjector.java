/*
 * Binds the views of CustomLubeDetailsView's inflated row layout to its annotated fields and wires
 * the three click handlers, then clears those fields again. inject must run after the layout
 * exists and before any field is used; reset undoes only the field assignments.
 */
package com.telnono.motoristphoenix.ui.migaragecvp.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomLubeDetailsView$$ViewInjector {
    /**
     * Looks up each view by id in source through the finder, casts it to the field's type and
     * assigns it; a view missing from the layout makes findRequiredView fail, and its message
     * names the field or method it was meant for.
     */
    public static void inject(ButterKnife.Finder finder, final CustomLubeDetailsView target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.row_title, "field 'titleView'");
        target.titleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.row_subtitle, "field 'subtitleView'");
        target.subtitleView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.row_details, "field 'detailsView'");
        target.detailsView = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.expand_right_arrow, "field 'rowImage'");
        target.rowImage = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pdf_buttons_container, "field 'pdfButtonsContainer'");
        target.pdfButtonsContainer = (ViewGroup) view;
        // The left PDF button both fills a field and gets a click listener that calls
        // onClickLeftPdfButton.
        view = finder.findRequiredView(source, R.id.pdf_left_button, "field 'pdfLeftButton' and method 'onClickLeftPdfButton'");
        target.pdfLeftButton = (ViewGroup) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.onClickLeftPdfButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.left_pdf_button_title, "field 'leftPdfButtonTitle'");
        target.leftPdfButtonTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.left_pdf_button_subtitle, "field 'leftPdfButtonSubtitle'");
        target.leftPdfButtonSubtitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.left_pdf_loader_icon, "field 'leftPdfLoader'");
        target.leftPdfLoader = view;
        view = finder.findRequiredView(source, R.id.left_pdf_check_icon, "field 'leftPdfCheck'");
        target.leftPdfCheck = view;
        // Same pattern for the right PDF button, whose clicks call onClickRightPdfButton.
        view = finder.findRequiredView(source, R.id.pdf_right_button, "field 'pdfRightButton' and method 'onClickRightPdfButton'");
        target.pdfRightButton = (ViewGroup) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.onClickRightPdfButton();
                    }
                });
        view = finder.findRequiredView(source, R.id.right_pdf_button_title, "field 'rightPdfButtonTitle'");
        target.rightPdfButtonTitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.right_pdf_button_subtitle, "field 'rightPdfButtonSubtitle'");
        target.rightPdfButtonSubtitle = (MGTextView) view;
        view = finder.findRequiredView(source, R.id.right_pdf_loader_icon, "field 'rightPdfLoader'");
        target.rightPdfLoader = view;
        view = finder.findRequiredView(source, R.id.right_pdf_check_icon, "field 'rightPdfCheck'");
        target.rightPdfCheck = view;
        // The text container has no field; it is looked up only to attach the onClickTextContainer
        // listener.
        view = finder.findRequiredView(source, R.id.row_texts_container, "method 'onClickTextContainer'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p) {
                        target.onClickTextContainer();
                    }
                });
    }

    /**
     * Clears every injected field, but the three click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(CustomLubeDetailsView target) {
        target.titleView = null;
        target.subtitleView = null;
        target.detailsView = null;
        target.rowImage = null;
        target.pdfButtonsContainer = null;
        target.pdfLeftButton = null;
        target.leftPdfButtonTitle = null;
        target.leftPdfButtonSubtitle = null;
        target.leftPdfLoader = null;
        target.leftPdfCheck = null;
        target.pdfRightButton = null;
        target.rightPdfButtonTitle = null;
        target.rightPdfButtonSubtitle = null;
        target.rightPdfLoader = null;
        target.rightPdfCheck = null;
    }
}
