/*
 * A text row that shows a test cycle's name; setTestCycle replaces the text, so a recycled row can
 * be rebound to another cycle.
 */
package com.norvavo.android.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norvavo.android.session.TestCycle;

public class TestCycleAdapterRow extends TextView {

    public TestCycleAdapterRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTestCycle(TestCycle testCycle) {
        setText(testCycle.getName());
    }
}
