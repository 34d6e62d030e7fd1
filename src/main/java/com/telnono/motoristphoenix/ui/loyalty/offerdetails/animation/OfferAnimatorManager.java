/*
 * Makes the image container visible and pulses its alpha until the container is tapped or leaves
 * the window. startAnimation keeps only the newest animator in pulseAnimator, cancelling any
 * earlier one. It then wires a detach listener and a click listener to the new pulse. A tap stops
 * the pulse, restores full opacity and calls the listener once.
 */
package com.telnono.motoristphoenix.ui.loyalty.offerdetails.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows an offer not activated yet: the image container pulses to invite a tap, and a tap
 * activates the offer through the listener.
 */
public class OfferAnimatorManager {

    private final ViewGroup imageContainer;
    /**
     * Latest pulse started; null until the first startAnimation call.
     */
    private ObjectAnimator pulseAnimator;

    public OfferAnimatorManager(ViewGroup imageContainer) {
        this.imageContainer = imageContainer;
    }

    public void startAnimation(final OfferAnimatorListener listener) {
        imageContainer.setVisibility(View.VISIBLE);
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
        // Alpha runs from 1 to 0.6 over 800 ms and back, so one full dim-and-brighten cycle takes
        // 1.6 s and repeats without end.
        final ObjectAnimator pulse = ObjectAnimator.ofFloat(imageContainer, View.ALPHA, 1f, 0.6f);
        pulseAnimator = pulse;
        pulse.setDuration(800);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.start();
        // Stops the endless pulse once the view leaves the window; the listener removes itself so
        // it fires only once.
        imageContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                pulse.cancel();
            }
        });
        imageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One tap activates once; the screen redraws its state afterwards.
                imageContainer.setOnClickListener(null);
                pulse.cancel();
                // Cancelling leaves alpha wherever the pulse was, somewhere between 0.6 and 1, so
                // it is put back to full opacity.
                imageContainer.setAlpha(1f);
                listener.onOfferActivated();
            }
        });
    }

    public interface OfferAnimatorListener {
        void onOfferActivated();
    }
}
