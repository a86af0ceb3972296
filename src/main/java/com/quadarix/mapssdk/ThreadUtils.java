/*
 * Static threading helpers: waiting on a latch, a cached processor count capped at four, and a
 * thread description filled in only in developer mode.
 */
package com.quadarix.mapssdk;

import android.os.Looper;

import java.util.concurrent.CountDownLatch;

final class ThreadUtils {

    private static int cpuCount;

    static void awaitLatch(CountDownLatch latch) {
        try {
            latch.await();
        } catch (InterruptedException x) {
        }
    }

    static int getCpuCount() {
        // Zero means not yet computed; eight processors give four.
        if (cpuCount == 0) {
            cpuCount = Math.min(4, Runtime.getRuntime().availableProcessors());
        }
        return cpuCount;
    }
    static String getThreadInfo() {
        String threadInfo = "";
        if (dbglog.isDeveloperMode()) {
            threadInfo = "Thread Name: " + Thread.currentThread().getName() + ", isMain: " + (Looper.myLooper() == Looper.getMainLooper());
        }
        return threadInfo;
    }
}
