package com.telnono.motoristphoenix.ui.alvovio.findstation;

import java.lang.ref.WeakReference;

/**
 * Forwards fill-up clicks to the fragment without keeping a strong reference to it.
 */
public class FillupClickDelegate {

    WeakReference<StationSelectedFragment> fragmentRef;

    /**
     * The weak reference lets the fragment be collected. After that, clicks do nothing.
     */
    public FillupClickDelegate(StationSelectedFragment fragment) {
        fragmentRef = new WeakReference<>(fragment);
    }

    public void onFillupClick() {
        if (fragmentRef.get() != null) {
            fragmentRef.get().purchaseFuel();
        }

    }
}
