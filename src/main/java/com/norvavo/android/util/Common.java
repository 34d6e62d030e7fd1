package com.norvavo.android.util;

import java.util.concurrent.CountDownLatch;

public final class Common {

    private Common() {
    }

    /**
     * Waits until the latch opens; an interrupt ends the wait early and is kept on the thread.
     */
    public static void waitOnLatch(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
