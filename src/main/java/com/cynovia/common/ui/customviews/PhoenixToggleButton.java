/*
 * A ToggleButton subclass whose three constructors each pass their arguments to the matching
 * ToggleButton constructor, adding no behaviour of its own.
 */
package com.cynovia.common.ui.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

public class PhoenixToggleButton extends ToggleButton {

    public PhoenixToggleButton(Context context) {
        super(context);
    }

    public PhoenixToggleButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
        }
    }

    /**
     * Android's layout inflater calls this two-argument form when the view is declared in XML.
     */
    public PhoenixToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (!isInEditMode()) {
        }
    }
}
