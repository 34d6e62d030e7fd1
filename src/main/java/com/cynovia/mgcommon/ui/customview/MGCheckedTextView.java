/*
 * CheckedTextView that applies the typeface from its XML attributes through MGTypefaceUtils,
 * skipped in the layout editor preview; the code-only constructor has no attributes and applies
 * none.
 */
package com.cynovia.mgcommon.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

public class MGCheckedTextView extends CheckedTextView {

    public MGCheckedTextView(Context context, AttributeSet attrs) {
		
		super(context, attrs);
		
		if (!isInEditMode()) {
            MGTypefaceUtils.setTypeface(this, attrs);
        }
	}
    
    public MGCheckedTextView(Context context, AttributeSet attrs, int defStyle) {
		
		super(context, attrs, defStyle);
		
		if (!isInEditMode()) {
            MGTypefaceUtils.setTypeface(this, attrs);
        }
	}
    
    public MGCheckedTextView(Context context) {
		
		super(context);
	}

}
