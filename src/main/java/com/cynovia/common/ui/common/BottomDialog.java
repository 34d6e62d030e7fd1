/*
 * Shows a modal panel that slides up from the bottom of an activity, with a title, message and up
 * to three buttons filled from a GenericDialogParam. The constructor inflates the layout and hides
 * each button whose text is null. show attaches the panel to the activity's content FrameLayout,
 * makes the touch-hijack view consume touches and disables back presses. A slide-in animation runs
 * on attach. Each button handler set through the setters calls dismiss, which removes the panel
 * and re-enables back presses, and then runs the caller's listener.
 */
package com.cynovia.common.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cynovia.common.ui.BaseActivity;
import com.cynovia.mgcommon.ui.customview.MGTextView;
import com.cynovia.sitibv.zalmevo.china.R;

public class BottomDialog extends RelativeLayout
{
    /**
     * Used both to inflate the layout and to load the slide-in animation.
     */
    private Context context;
    /**
     * Supplies the content root that the panel is added to and removed from, and the back-press
     * switch.
     */
    private BaseActivity activity;
    private MGTextView positiveButton;
    private MGTextView neutralButton;
    private MGTextView negativeButton;
    private View blackFadeView;
    private View touchHijackView;

    public BottomDialog(Context context, GenericDialogParam dialogParam, BaseActivity activity)
    {
        super(context);
        this.context = context;
        this.activity = activity;

        // Must run here, because the button and view fields it fills are read later by the
        // listener setters, setTouchHijack and onAttachedToWindow.
        bindParams(dialogParam);
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();

        // The animation is loaded on every attach, so it replays each time the panel is added to a
        // window.
        Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_in_bottom);
        anim.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // The black fade view is made visible only once the slide has finished.
                blackFadeView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        this.startAnimation(anim);
    }

    private void bindParams(GenericDialogParam dialogParams)
    {
        // A null parameter object throws a RuntimeException, so no dialog exists without its views
        // bound.
        if (dialogParams != null)
        {
            LayoutInflater.from(context).inflate(R.layout.bottom_dialog, this);

            touchHijackView = findViewById(R.id.touch_hijack);
            blackFadeView = findViewById(R.id.black_fade);

            positiveButton = (MGTextView) findViewById(R.id.btn1);
            neutralButton = (MGTextView) findViewById(R.id.btn2);
            negativeButton = (MGTextView) findViewById(R.id.btn3);

            // A null text hides the button with GONE; for example, giving only positive and
            // negative texts leaves two visible buttons and collapses the neutral one.
            if (dialogParams.getDialogPositiveButtonText() != null) {
                positiveButton.setText(dialogParams.getDialogPositiveButtonText());
            }
            else {
                positiveButton.setVisibility(View.GONE);
            }

            if (dialogParams.getDialogNeutralButtonText() != null) {
                neutralButton.setText(dialogParams.getDialogNeutralButtonText());
            } else {
                neutralButton.setVisibility(GONE);
            }

            if (dialogParams.getDialogNegativeButtonText() != null) {
                negativeButton.setText(dialogParams.getDialogNegativeButtonText());
            } else {
                negativeButton.setVisibility(View.GONE);
            }

            MGTextView title = (MGTextView) findViewById(R.id.dialog_title);
            MGTextView message = (MGTextView) findViewById(R.id.dialog_message);

            title.setText(dialogParams.getDialogTitle());
            message.setText(dialogParams.getDialogText());
        }
        else
        {
            throw new RuntimeException("Cannot create BottomDialog without GenericDialogParam");
        }
    }

    public void setPositiveClickListener(final OnClickListener listener)
    {
        // A listener is attached only to a button that received text; for a hidden button this
        // call does nothing.
        if(positiveButton.getVisibility() != GONE) {
            positiveButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, so the listener sees the panel already removed and back
                    // presses re-enabled; the listener must be non-null or the click throws after
                    // dismissing.
                    dismiss();
                    listener.onClick(v);
                }
            });
        }
    }
    public void setNeutralClickListener(final OnClickListener listener)
    {
        if(neutralButton.getVisibility() != GONE) {
            neutralButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick(v);
                }
            });
        }
    }

    public void setNegativeClickListener(final OnClickListener listener)
    {
        if(negativeButton.getVisibility() != GONE) {
            negativeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listener.onClick(v);
                }
            });
        }
    }

    private void setTouchHijack(final boolean hijack)
    {
        touchHijackView.setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Returning true consumes every touch on this view, so touches do not reach views
                // beneath the dialog; false would let them pass through.
                return hijack;
            }
        });

    }

    public void show()
    {
        // The cast relies on the activity's content root being a FrameLayout.
        FrameLayout rootLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // show must not be called again before dismiss, because addView rejects a view that
        // already has a parent.
        rootLayout.addView(this);
        rootLayout.requestFocus();
        setTouchHijack(true);
        // Back presses stay disabled while the panel is shown; dismiss restores them.
        activity.setBackPressEnabled(false);
    }

    public void dismiss()
    {
        FrameLayout rootLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        // Removing a panel that is not attached leaves the layout unchanged, but back presses are
        // still re-enabled.
        rootLayout.removeView(this);
        activity.setBackPressEnabled(true);
    }
}
