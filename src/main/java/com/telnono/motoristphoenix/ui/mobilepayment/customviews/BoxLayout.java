package com.telnono.motoristphoenix.ui.mobilepayment.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynovia.sitibv.zalmevo.china.R;
import com.telnono.motoristphoenix.ui.mobilepayment.authentication.adapters.KeyboardEnum;

/**
 * A row of boxes, one per character of a code (PIN, site id, pump id) typed on the payments
 * keyboard; masked boxes show a dot instead of the character.
 */
public class BoxLayout extends LinearLayout {

    public interface BoxLayoutListener {
        /** After every added or deleted character. */
        default void onChanged() {
        }

        /** Once every box holds a character. */
        default void onFilled() {
        }
    }

    private final StringBuilder code = new StringBuilder();
    private BoxLayoutListener listener;
    private boolean masked;

    public BoxLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // the layout's app:masked (a PIN) dots the boxes; setMasked changes it
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BoxLayout);
        masked = a.getBoolean(R.styleable.BoxLayout_masked, false);
        a.recycle();
    }

    public void setListener(BoxLayoutListener listener) {
        this.listener = listener;
    }

    public void setLength(int length) {
        removeAllViews();
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(getContext());
            box.setGravity(Gravity.CENTER);
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        reset();
    }

    public int getBoxCount() {
        return getChildCount();
    }

    public void setBoxSize(int size) {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            params.width = size;
            params.height = size;
            params.weight = 0;
            getChildAt(i).setLayoutParams(params);
        }
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
        update();
    }

    /** Whether the row itself takes the focus; the payments keyboard types into it either way. */
    public void setEditable(boolean editable) {
        setFocusable(editable);
    }

    public void addKey(KeyboardEnum key) {
        if (isFull()) {
            return;
        }
        code.append(key.getKeyNumber());
        changed();
        if (isFull() && listener != null) {
            listener.onFilled();
        }
    }

    public void deleteLast() {
        if (!isEmpty()) {
            code.setLength(code.length() - 1);
            changed();
        }
    }

    public void reset() {
        code.setLength(0);
        update();
    }

    public String getText() {
        return code.toString();
    }

    public boolean isEmpty() {
        return code.length() == 0;
    }

    public boolean isFull() {
        return code.length() >= getChildCount();
    }

    private void changed() {
        update();
        if (listener != null) {
            listener.onChanged();
        }
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            String text = i < code.length() ? (masked ? "\u2022" : String.valueOf(code.charAt(i))) : "";
            ((TextView) getChildAt(i)).setText(text);
        }
    }
}
