/*
 * Wraps an Android Handler, either on its own thread started at construction or on a Looper passed
 * in, and runs posted work inline when the caller is already on that looper.
 */
package com.quadarix.mapssdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

final class WorkerThread {

    private Handler handler;
    private Looper looper;
    private HandlerThread handlerThread;
    long threadId;

    WorkerThread() {

    }

    WorkerThread(String name) {
        handlerThread = new HandlerThread(name);
        handlerThread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler can bind
        // to it.
        looper = handlerThread.getLooper();
        handler = new Handler(looper);
        threadId = handlerThread.getId();
    }

    WorkerThread(Looper looper) {
        handler = new Handler(looper);
        this.looper = looper;
    }

    /**
     * Will terminate the underlying Looper.
     */
    final void quit() {
        // With a passed-in looper there is no thread of its own, so quit only drops the references
        // and leaves that looper running.
        if (handlerThread != null) {
            handlerThread.quit();
        }
        looper = null;
        handler = null;
        handlerThread = null;
    }

    final boolean isCurrentThread() {
        return Looper.myLooper() == looper;
    }

    final void post(Runnable runnable) {
        if (!isCurrentThread()) {
            // After quit the handler is null, so later posts are dropped and logged only in
            // developer mode.
            if (handler != null) {
                handler.post(runnable);
            } else {
                if (dbglog.isDeveloperMode()) {
                    dbglog.LogE(WorkerThread.class.getSimpleName(), "thread handler is null!");
                }
            }
        } else {
            runnable.run();
        }
    }
}
