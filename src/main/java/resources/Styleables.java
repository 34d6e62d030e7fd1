package resources;

import com.cynovia.sitibv.zalmevo.china.R;

/**
 * The attribute arrays (declare-styleable) the common custom views read their XML attributes with;
 * the views read them by index, in the order of the array.
 */
public final class Styleables {

    public static final int[] MGTextView = R.styleable.MGTextView;
    public static final int[] LoadingView = R.styleable.LoadingView;

    private Styleables() {
    }
}
