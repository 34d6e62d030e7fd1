package com.cynovia.common.util.screenshot;

import java.util.concurrent.CountDownLatch;

public final class LatchAwaiter {


    /**
     * Waits uninterruptibly until the given CountDownLatch has reached a count of 0.
     *
     * @param latch The latch to wait with
     */
    public static void awaitUninterruptibly(CountDownLatch latch) {
        if (latch == null) {
            throw new IllegalArgumentException("Countdown latch must not be null");
        }
        // Starts true so the loop runs at least once. Interrupts are swallowed, and the wait
        // resumes until the count reaches zero.
        boolean interrupted = true;
        while (interrupted) {
            try {
                latch.await();
                interrupted = false;
            } catch (InterruptedException e) {
                // nop - we'll want to loop again
            }
        }
    }

}
