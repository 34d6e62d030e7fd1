/*
 * Shows the time left until an absolute deadline as two-digit day, hour, minute and second fields,
 * driven by an Android CountDownTimer that ticks every 500 ms. startCountDown builds the timer
 * from the deadline. If the view leaves the window while a timer runs, the timer is cancelled and
 * flagged to resume, and reattaching restarts it against the same stored deadline. The optional
 * listener is called when a timer runs out.
 */
package com.telnono.motoristphoenix.ui.shelldrive.customviews;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynovia.common.util.StringUtils;
import com.cynovia.sitibv.zalmevo.china.R;

public class CountDownView extends LinearLayout {


    private CountDownTimer timer;

    /**
     * Absolute wall-clock deadline in epoch milliseconds. It is kept so a restart after
     * reattaching recomputes the remaining time and counts the time spent detached.
     */
    private long endTimeMillis;

    private boolean resumeOnAttach;

    private FinishListener finishListener;

    private Context context;

    @InjectView(R.id.days)
    protected TextView days;
    @InjectView(R.id.hours)
    protected TextView hours;
    @InjectView(R.id.minutes)
    protected TextView minutes;
    @InjectView(R.id.seconds)
    protected TextView seconds;


    public CountDownView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        inflate(context, R.layout.layout_shelldrive_countdown, this);
        ButterKnife.inject(this);
        setOrientation(HORIZONTAL);
        updateDisplay(0);
    }

    public final void setOnFinishListener(final FinishListener listener) {
        this.finishListener = listener;
    }

    /**
     * Stopping first keeps a single live timer. A deadline 90 s from now gives a 90000 ms
     * duration.
     */
    public final void startCountDown(final long timeMillis) {
        stopCountDown();
        endTimeMillis = timeMillis;
        timer = new CountDownTimer(timeMillis - System.currentTimeMillis(), 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateDisplay(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                timer = null;
                updateDisplay(0);
                if (finishListener != null) {
                    finishListener.onFinished();
                }
            }
        };
        timer.start();
    }

    public final void stopCountDown() {
        resumeOnAttach = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            startCountDown(endTimeMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (timer != null) {
            stopCountDown();
            // Set after stopCountDown, because that call clears the flag.
            resumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    private void updateDisplay(long millis) {
        // Each unit is the total wrapped by the next unit up, except days, which is not wrapped
        // and can pass two digits. For example, 90061000 ms shows 01 days, 01 hours, 01 minutes
        // and 01 seconds.
        seconds.setText(StringUtils.format("%02d", (millis / 1000) % 60));
        minutes.setText(StringUtils.format("%02d", (millis / 60000) % 60));
        hours.setText(StringUtils.format("%02d", (millis / 3600000) % 24));
        days.setText(StringUtils.format("%02d", (millis / 86400000)));
    }

    public interface FinishListener {
        void onFinished();
    }
}
