package com.quadarix.mapssdk;

import java.util.concurrent.CountDownLatch;

final class LatchUtils {
    private LatchUtils() {}

    /**
     * Waits for the latch; an interrupt ends the wait and is kept on the thread.
     */
    static void await(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
