package styles;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The attribute array (declare-styleable) of the two-state panel buttons, read by index.
 */
public final class ViewStyleables {

    public static final int[] DoubleStatePanelButton = R.styleable.DoubleStatePanelButton;

    private ViewStyleables() {
    }
}
