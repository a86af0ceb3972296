/*
 * Runs SDK work on three named background handler threads and on a wrapper around the Android main
 * looper, all created together the first time a post or thread check needs them. Each post method
 * except postCustom first calls getInstance while the shared flag is unset, then hands the
 * runnable to its thread, which runs it inline when the caller is already on that thread.
 * postCustom prefers customThread and otherwise uses the main looper wrapper. shutdown quits every
 * thread and resets the flag, so the next post builds a fresh set.
 */
package com.quadarix.mapssdk;

import android.os.Looper;

class ThreadManager {

    private static WorkerThread networkThread;
    private static WorkerThread mainThread;
    private static WorkerThread locationThread;

    private static WorkerThread mainLooperThread;
    private static WorkerThread customThread;

    private static boolean initialized;
    private static ThreadManager instance;

    final static String TAG = "bf";

    // Dont allow instantiation
    private ThreadManager() {
        networkThread = new WorkerThread("MISDKNetworkThread");
        mainThread = new WorkerThread("MISDKMainThread");
        locationThread = new WorkerThread("MISDKLocationServiceThread");
        mainLooperThread = new WorkerThread(Looper.getMainLooper());
        initialized = true;
    }

    static ThreadManager getInstance() {
        // Locking on the class keeps concurrent first callers from building two sets of threads.
        synchronized (ThreadManager.class) {
            if (instance == null)
                instance = new ThreadManager();
            return instance;
        }
    }

    static void postNetwork(Runnable runnable) {
        if (!initialized)
            getInstance();
        networkThread.post(runnable);
    }

    static void postMain(Runnable runnable) {
        if (!initialized)
            getInstance();
        mainThread.post(runnable);
    }

    static void postLocation(Runnable runnable) {
        if (!initialized)
            getInstance();
        locationThread.post(runnable);
    }

    static void postCustom(Runnable runnable) {
        // if customer callback thread is set
        if (customThread != null) {
            customThread.post(runnable);
        } else {
            mainLooperThread.post(runnable);
        }
    }

    static Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }

    static boolean isLocationThread() {
        if (!initialized)
            getInstance();
        return Thread.currentThread().getId() == locationThread.threadId;
    }

    static boolean isMainThread() {
        if (!initialized)
            getInstance();
        // Also true on customThread, so a main-thread check accepts either callback thread.
        return mainLooperThread.isCurrentThread()
                || (customThread != null && customThread.isCurrentThread());
    }

    static void shutdown() {

        networkThread.quit();
        locationThread.quit();
        mainThread.quit();
        mainLooperThread.quit();
        if (customThread != null) {
            customThread.quit();
        }

        instance = null;
        initialized = false;
    }

}
