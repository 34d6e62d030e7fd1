/*
 * Builds a form row that shows text in an MGTextView child that fills the row. The row gets
 * side-margin padding, a bottom-line background, a fixed text size and the Book font. The text
 * colours captured at construction let notifyValidField undo the error styling that
 * notifyNotValidField applies. getValue reads whatever text is currently displayed, whether it was
 * set through setParams or directly through getTextView.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomTextView extends CustomFormRowView {
    protected MGTextView textView;
    /**
     * These colours are read right after the child is created, before any error styling, so
     * notifyValidField can restore them.
     */
    private int originalTextColor;
    private int originalHintColor;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs, 0);
    }

    public CustomTextView(Context context) {
        super(context);
        init(context,null, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        textView = new MGTextView(context);
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        addView(textView, linearParams);

        int marginSide = getResources().getDimensionPixelSize(R.dimen.side_margin);
        textView.setPadding(0, marginSide, 0, marginSide);
        // This goes through the helper so the row's own padding survives the background change.
        setBackgroundWithPadding(R.drawable.background_bottom_line);
        originalTextColor = textView.getCurrentTextColor();
        originalHintColor = textView.getCurrentHintTextColor();

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.standard15sp));
        PhoenixTypefaceUtils.setFont(textView, PhoenixTypefaceUtils.PhoenixFont.Book);

    }

    /**
     * Setting a background resource can replace the view's padding with the drawable's padding, so
     * the four paddings are read first and written back afterwards.
     */
    private void setBackgroundWithPadding(int backgroundRes) {
        int bottomPadding = getPaddingBottom();
        int topPadding = getPaddingTop();
        int rightPadding = getPaddingRight();
        int leftPadding = getPaddingLeft();
        setBackgroundResource(backgroundRes);
        setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the row wipes its text, so getValue returns an empty string while the row is
        // gone, and it also greys the hint.
        if (visibility == View.GONE) {
            textView.setText("");
            textView.setHintTextColor(getResources().getColor(R.color.medium_grey));
        }
        super.setVisibility(visibility);
    }

    public MGTextView getTextView() {
        return textView;
    }

    @Override
    public void notifyNotValidField() {
        textView.setHintTextColor(getResources().getColor(R.color.edit_text_error));
        textView.setTextColor(getResources().getColor(R.color.edit_text_error));
        // This shows the error icon on the right of the text; notifyValidField removes it by
        // passing 0 for every side.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.error_icon, 0);
    }

    @Override
    public void notifyValidField() {
        textView.setTextColor(originalTextColor);
        textView.setHintTextColor(originalHintColor);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

    }

    @Override
    public String getValue() {
        return textView.getText().toString();
    }

    @Override
    public void setParams(RegistrationFormParams params) {
        super.setParams(params);
        // A null info text leaves any existing text untouched rather than clearing it.
        if (params.getInfoText() != null) {
            textView.setText(params.getInfoText());
        }
    }
}
