/*
 * TextView that applies a typeface from XML, can take its text from a translation path given in
 * XML, and can show HTML whose links open through an ACTION_VIEW intent. Every constructor funnels
 * into initView, which applies the typeface outside the editor preview and then resolves the
 * translation attribute by reflection, showing a red "#_" message on failure. setHtmlLinkedText
 * rewrites telprompt links, parses the HTML and swaps each URLSpan through correctLinkPaths.
 * setTextAppearance keeps the current typeface across a style change.
 */
package com.cynovia.mgcommon.ui.customview;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.provider.Browser;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.log.Logger;
import com.cynovia.common.T;
import com.cynovia.sitibv.zalmevo.china.R;


public class MGTextView extends TextView {

    public MGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context,attrs,0);
    }

    public MGTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context,attrs,defStyle);
    }

    public MGTextView(Context context) {
        super(context);

        initView(context,null,0);
    }

    /**
     * The text must be a Spannable. Each URLSpan is replaced in place by a ClickableSpan with the
     * same start, end and flags, so the same object comes back modified.
     */
    public Spanned correctLinkPaths(Spanned text) {
        Spannable s = (Spannable) text;
        URLSpan[] urlSpanArray = s.getSpans(0, text.length(), URLSpan.class);

        for (final URLSpan span : urlSpanArray) {
            int start = s.getSpanStart(span);
            int end = s.getSpanEnd(span);
            int flags = s.getSpanFlags(span);
            final String url = span.getURL();
            // The old span is removed first so each link range keeps only the new click handler.
            s.removeSpan(span);
            ClickableSpan clickableSpan = new ClickableSpan() {

                @Override
                public void onClick(View view) {
                    Context context = view.getContext();
                    try {
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "Invalid URL", Toast.LENGTH_SHORT).show();
                    }
                }
            };
            s.setSpan(clickableSpan, start, end, flags);
        }

        return text;
    }

    /**
     * The translation attribute holds a translation path of exactly three dot-separated parts; the first is
     * ignored. For "t.home.title" the class translations.Home is loaded, T.home is read, and its
     * field title gives the text.
     */
    protected void initView(Context context, AttributeSet attrs, int defStyle){
	if (!isInEditMode()) {
	    MGTypefaceUtils.setTypeface(this, attrs);
	}
        //Getting the Attributes
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MGTextView,0,0);

        String translation = array.getString(R.styleable.MGTextView_translation);

        if(translation != null) {

            // Splits on a literal dot, so "t.home.title" gives three parts, while "home.title"
            // gives two and is rejected as the wrong format.
            String [] translationPath = array.getString(R.styleable.MGTextView_translation).split("\\.");

            if (translationPath.length != 3) {
                this.setTextColor(getResources().getColor(R.color.red));
                this.setText("#_wrong Format");
                Logger.logError("TAG", "Bad Translation");
                // Recycled here because the early return skips the recycle at the end.
                array.recycle();
                return;
            }
            try {

                // In the editor preview with typefaceStyle set, the lookup is skipped and the XML
                // text stays.
                if (this.isInEditMode() && array.getString(R.styleable.MGTextView_typefaceStyle) != null) {
                    array.recycle();
                    return;
                }

                String subTranslation = translationPath[1];
                String val = translationPath[2];

                Class translationClassSubGroup = Class.forName("com.cynovia.common.model.global.translations." + subTranslation.substring(0, 1).toUpperCase() + subTranslation.substring(1));
                // Needs a public no-argument constructor; any failure here or in the field lookups
                // lands in the catch.
                Object object = translationClassSubGroup.newInstance();

                Object subObj = T.class.getField(subTranslation).get(null);
                // getField on a static field ignores its argument, so both reads give the same T
                // member. Only fields declared directly on its class are found, and a null value
                // fails on toString and shows "#_null".
                String translated = subObj.getClass().getDeclaredField(val).get(T.class.getField(subTranslation).get(object)).toString();

                this.setText(translated);

            } catch (Exception exception) {
                this.setTextColor(getResources().getColor(R.color.red));
                // The exception message is prefixed with "#_", so a null message shows as
                // "#_null".
                this.setText("#_" + exception.getMessage());
                Logger.logException("TAG", "Bad Translation", exception);
            }
        }

        //Clear the array
        array.recycle();
    }

    public void setHtmlLinkedText(String text) {
        Spanned htmlSpanText = null;

        if (text != null) {
            String correctedText = text.replace("telprompt://", "tel:");
            htmlSpanText = correctLinkPaths(Html.fromHtml(correctedText));

            this.setText(htmlSpanText);
        }
        else
        {
            // Null text clears the view instead of leaving the old text.
            this.setText("");
        }
    }

    @Override
    public void setTextAppearance(Context context, int resid) {
        // The typeface is saved first because the style applied by super may replace it; it is set
        // again afterwards.
        Typeface tf = getTypeface();

        super.setTextAppearance(context, resid);
        setTypeface(tf);
    }

    public void setTextColorResource(int colorResource){
        // Resolves a color resource id to a color value before applying it.
        int color = getResources().getColor(colorResource);
        setTextColor(color);
    }

}
