/*
 * Base class for form rows. Every constructor stores the context. setParams keeps the field params
 * and sets the row's tag to the field ID. Subclasses supply the value reading and the valid or
 * invalid marking.
 */
package com.telnono.motoristphoenix.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.telnono.motoristphoenix.model.registrationform.RegistrationFormParams;

/**
 * Abstract representation for views inside custom form
 *
 */
public abstract class CustomFormRowView extends RelativeLayout {

    protected Context context;
    protected RegistrationFormParams params;

    public CustomFormRowView(Context context) {
        super(context);
        init(context);
    }

    public CustomFormRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomFormRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
    }

    public void setParams(RegistrationFormParams params) {
        this.params = params;
        // The row's tag is its field ID, so the row can be looked up by that ID.
        setTag(params.getFieldId());
    }

    public RegistrationFormParams getFieldParams() {
        return params;
    }

    /**
     * The shown subclasses return "" when nothing is entered or chosen, and callers test for that
     * empty string.
     */
    public abstract String getValue();

    public abstract void notifyNotValidField();

    public abstract void notifyValidField();

}
