/*
 * Swaps each clickable span in a TextView's text for one that hands the span's URL to a
 * UrlClickListener. Immutable SpannedString text is copied into a new SpannableString that
 * receives the wrappers, while SpannableString text is changed in place. Text of any other type is
 * left as it is.
 */
package com.cynovia.common.util;

import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class LinkSpanUtils {

    public interface UrlClickListener {
        void onUrlClicked(String url);
    }

    /**
     * Convert all clickable spans in text having a TextView into ones that raise onUrlClicked(). Example:
     * <TextView
     * android:id="@+id/legal_text_view_001"
     * android:text="@string/legal_text"/>
     * This method can be used inline thus:
     * LinkSpanUtils.makeSpansClickable((TextView)findViewById(R.id.legal_text_view_001), new LinkSpanUtils.UrlClickListener() {
     *
     * @param t         TextView to convert
     * @param listener: Listener to call when a click occurs
     */
    public static void makeSpansClickable(TextView t, UrlClickListener listener) {
        if (t.getText() instanceof SpannedString) {
            SpannedString ss = (SpannedString) t.getText();
            // The copy starts from plain text, so it holds only the wrappers added below, each
            // placed with the original span's start, end and flags.
            final SpannableString ss2 = new SpannableString(ss.toString());
            for (final ClickableSpan cs : ss.getSpans(0, ss2.length(), ClickableSpan.class)) {
                ss2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // Clickable spans that are not URLSpans get wrappers that do nothing on
                        // click.
                        if (cs instanceof URLSpan) {
                            listener.onUrlClicked(((URLSpan) cs).getURL());
                        }
                    }
                }, ss.getSpanStart(cs), ss.getSpanEnd(cs), ss.getSpanFlags(cs));
                t.setText(ss2);
            }
        } else if (t.getText() instanceof SpannableString) {
            SpannableString ss = (SpannableString) t.getText();
            for (final ClickableSpan cs : ss.getSpans(0, ss.length(), ClickableSpan.class)) {
                ss.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        if (cs instanceof URLSpan) {
                            listener.onUrlClicked(((URLSpan) cs).getURL());
                        }
                    }
                }, ss.getSpanStart(cs), ss.getSpanEnd(cs), ss.getSpanFlags(cs));
                // The original span is removed so only the wrapper reacts to a tap on that range.
                ss.removeSpan(cs);
            }
        }
    }

}
