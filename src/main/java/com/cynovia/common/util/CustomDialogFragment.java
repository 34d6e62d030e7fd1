/*
 * Shows a modal message dialog with an optional image, title, body text, extra text and one or two
 * styled buttons, all configured from its arguments Bundle. onCreateDialog applies the cancel
 * rules, and onCreateView reads every setting into fields, picks one of three layouts and binds
 * the views through ViewHolder. onStart then widens the window. Button clicks dismiss the dialog
 * first and then notify the listener, and HTML text gets clickable links routed through
 * linkifyText. The fragment dismisses itself on pause, so it does not stay open across a pause of
 * its host.
 */
package com.cynovia.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynovia.common.business.OneTimeMessageBusiness;
import com.cynovia.common.ui.customviews.PhoenixTypefaceUtils;
import com.cynovia.mgcommon.ui.customview.MGDialogFragment;
import com.cynovia.sitibv.zalmevo.china.R;

public class CustomDialogFragment extends MGDialogFragment {

    private String title;
    private String subtitle;
    private String text;
    private int imageResId;
    private String buttonOneText;
    private String buttonTwoText;
    private int buttonOneBackground;
    private int buttonTwoBackground;
    private int buttonOneTextColor;
    private int buttonTwoTextColor;
    private String additionalText;
    private PhoenixTypefaceUtils.PhoenixFont buttonOneFont;
    private PhoenixTypefaceUtils.PhoenixFont buttonTwoFont;
    private Boolean vertical;
    /**
     * Set in onAttach and read by onCreateDialog and onStart, which the fragment lifecycle runs
     * after attach.
     */
    private transient Activity activity;
    private Boolean cancelable;
    /**
     * When non-null, the don't-show-again toggle is shown, and a click on the second button can
     * mark this message id as shown.
     */
    private OneTimeMessageBusiness.MessageId dontShowAgain;

    private CustomFragmentClickListener listener;

    /**
     * The key getters return the same literals that onCreateView reads directly, so renaming a key
     * means changing both places.
     */
    public static String getListenerKey() {
        return "listener_key";
    }

    public static String getCancelableKey() {
        return "cancelable";
    }


    public static String getButtonTwoKey() {
        return "button_two_key";
    }

    public static String getButtonOneTextColorKey() {
        return "button_one_textcolor_key";
    }

    public static String getButtonOneBackgroundKey() {
        return "button_one_background_key";
    }

    public static String getButtonOneFontKey() {
        return "button_one_font_key";
    }

    public static String getButtonTwoFontKey() {
        return "button_two_font_key";
    }
    public static String getButtonTwoBackgroundKey() {
        return "button_two_background_key";
    }

    public static String getButtonTwoTextColorKey() {
        return "button_two_textcolor_key";
    }

    private CustomFragmentLinkClickListener linkListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {

        Dialog dialog = super.onCreateDialog(bundle);

        // Reads the Boolean the builder stored with putSerializable; a missing key defaults to not
        // cancelable, which blocks both outside touches and cancel.
        cancelable = getArguments().getBoolean("cancelable", false);

        // Changes the host activity's window, keeping the soft keyboard hidden while the dialog is
        // up.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        // Returning true for the back key consumes it, so back does not close the dialog even when
        // cancelable is true; other keys pass through.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return (keyCode == KeyEvent.KEYCODE_BACK);
            }
        });
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The builder in this document never writes subtitle_key, additional_text_key,
        // vertical_key, link_listener_key, dontshowagain_key or the text type flags, so through it
        // these keep their defaults of null, false or 0.
        imageResId = getArguments().getInt("image_key", 0);
        title = getArguments().getString("title_key");
        subtitle = getArguments().getString("subtitle_key");
        text = getArguments().getString("text_key");
        additionalText = getArguments().getString("additional_text_key");
        buttonOneText = getArguments().getString("button_one_key");
        buttonTwoText = getArguments().getString("button_two_key");
        buttonOneBackground = getArguments().getInt("button_one_background_key");
        buttonTwoBackground = getArguments().getInt("button_two_background_key");
        buttonOneFont = (PhoenixTypefaceUtils.PhoenixFont) getArguments().getSerializable("button_one_font_key");
        buttonOneTextColor = getArguments().getInt("button_one_textcolor_key");
        buttonTwoTextColor = getArguments().getInt("button_two_textcolor_key");
        buttonTwoFont = (PhoenixTypefaceUtils.PhoenixFont) getArguments().getSerializable("button_two_font_key");
        vertical = getArguments().getBoolean("vertical_key", false);
        listener = (CustomFragmentClickListener) getArguments().getSerializable("listener_key");
        linkListener = (CustomFragmentLinkClickListener) getArguments().getSerializable("link_listener_key");
        dontShowAgain = (OneTimeMessageBusiness.MessageId) getArguments().getSerializable("dontshowagain_key");
        View view;
        // No second text gives the one-button layout; otherwise vertical picks stacked or
        // side-by-side buttons. For example, setButtonTexts("OK", null) inflates
        // fragment_custom_dialog.
        if (buttonTwoText == null) {
            view = inflater.inflate(R.layout.fragment_custom_dialog, container, false);
        } else {
            if (vertical) {
                view = inflater.inflate(R.layout.fragment_custom_dialog_two_buttons_vertical, container, false);
            } else {
                view = inflater.inflate(R.layout.fragment_custom_dialog_two_buttons_horizontal, container, false);
            }
        }

        final ViewHolder holder = new ViewHolder(view);

        // The image view is only ever made visible here and never hidden, so without an image it
        // keeps whatever visibility the layout gives it.
        if (imageResId != 0) {
            holder.imageView.setImageResource(imageResId);
            holder.imageView.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            holder.titleView.setText(title);
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        // The text goes into subtitleView. With text_type_key true it is parsed as HTML and its
        // links are made clickable in dark grey; otherwise it is set literally.
        if (text != null) {
            if (getArguments().getBoolean("text_type_key", false)) {
                holder.subtitleView.setText(Html.fromHtml(text));
                holder.subtitleView.setLinkTextColor(getActivity().getResources().getColor(R.color.dark_grey));
                linkifyText(holder.subtitleView);
            } else{
                holder.subtitleView.setText(text);
            }
            holder.subtitleView.setVisibility(View.VISIBLE);
        }

        // Same handling as the main text, with links in medium grey.
        if (additionalText != null) {
            if (getArguments().getBoolean("additional_text_type_key", false)) {
                holder.additionalTextView.setText(Html.fromHtml(additionalText));
                holder.additionalTextView.setLinkTextColor(getActivity().getResources().getColor(R.color.medium_grey));
                linkifyText(holder.additionalTextView);
            } else{
                holder.additionalTextView.setText(additionalText);
            }
            holder.additionalTextView.setVisibility(View.VISIBLE);
        }

        // A null or empty first text falls back to the label Dismiss, so the first button always
        // has a label.
        holder.button.setText(buttonOneText != null && !buttonOneText.isEmpty() ? buttonOneText : "Dismiss");
        // A colour of 0 is treated as unset and leaves the layout's own styling in place.
        if (buttonOneBackground != 0) {
            holder.button.setBackgroundColor(buttonOneBackground);
        }
        if (buttonOneTextColor != 0) {
            holder.button.setTextColor(buttonOneTextColor);
        }
        if (buttonOneFont != null) {
            PhoenixTypefaceUtils.setFont(holder.button, buttonOneFont);
        }
        holder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the listener runs with the dialog
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onFirstButton();
                }
            }
        });

        if (buttonTwoText != null) {
            holder.altButton.setText(buttonTwoText);
            if (buttonTwoBackground != 0) {
                holder.altButton.setBackgroundColor(buttonTwoBackground);
            }
            if (buttonTwoTextColor != 0) {
                holder.altButton.setTextColor(buttonTwoTextColor);
            }
            if (buttonTwoFont != null) {
                PhoenixTypefaceUtils.setFont(holder.altButton, buttonTwoFont);
            }
            holder.altButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        // With a listener set, a selected toggle records the message as shown
                        // before onSecondButton runs.
                        if (dontShowAgain != null && holder.checkBox.isSelected()) {
                            OneTimeMessageBusiness.markShown(dontShowAgain);
                        }
                        listener.onSecondButton();
                    }
                }
            });
        }

        // findViewById returns null when the inflated layout lacks the toggle, hence this check.
        // The toggle acts as a checkbox by flipping its selected state on each click.
        if (holder.checkBox != null) {
            holder.checkBox.setVisibility(dontShowAgain == null ? View.GONE : View.VISIBLE);
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.checkBox.setSelected(!holder.checkBox.isSelected());
                }
            });
        }

        return view;
    }

    /**
     * Routes clicks on link spans: the link listener gets the first chance, and when it is absent
     * or returns false, the URL goes to LegalTermsUtils.openLegalTerms.
     */
    private void linkifyText(TextView textView) {
        // LinkMovementMethod is what lets taps reach the spans at all.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        LinkSpanUtils.makeSpansClickable(textView, new LinkSpanUtils.UrlClickListener() {
            @Override
            public void onUrlClicked(String spanUrl) {
                boolean handled = false;
                if (linkListener != null) {
                    handled = linkListener.handleLinkClick(spanUrl);
                }
                if (!handled) {
                    LegalTermsUtils.openLegalTerms(getActivity(), spanUrl, null, null);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses on every pause without calling the listener, so the dialog is not brought back
        // when the host resumes.
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Width is the screen width less one side margin on each side; for example, 1080 px with a
        // 48 px margin gives 1080 - 96 = 984. The window keeps the height it already has.
        int width = AppDeviceInfo.getScreenWidth() - (int) (2 * activity.getResources().getDimension(R.dimen.side_margin));
        getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
    }

    public static String getButtonOneKey() {

        return "button_one_key";
    }

    public static String getTitleKey() {

        return "title_key";
    }

    public static String getTextKey() {
        return "text_key";
    }


    /**
     * Looks up every view the three layouts may contain; any id absent from the inflated layout
     * leaves that field null.
     */
    private class ViewHolder {
        public ImageView imageView;
        public TextView titleView;
        public TextView subtitleView;
        public TextView button;
        public TextView altButton;
        public TextView additionalTextView;
        public TextView checkBox;

        public ViewHolder(View view) {
            this.imageView = (ImageView) view.findViewById(R.id.mcx_error_image);
            this.titleView = (TextView) view.findViewById(R.id.mcx_error_title);
            this.subtitleView = (TextView) view.findViewById(R.id.mcx_error_subtitle);
            this.button = (TextView) view.findViewById(R.id.mcx_error_button);
            this.altButton = (TextView) view.findViewById(R.id.mcx_error_button_alt);
            this.additionalTextView = (TextView) view.findViewById(R.id.mcx_error_additional_text);
            this.checkBox = (TextView) view.findViewById(R.id.dontShowCheckBox);
        }
    }
}
