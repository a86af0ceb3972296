package threading;

import android.os.Handler;
import android.os.Looper;

/**
 * A facility to run tasks on the main and background threads.
 *
 */
public class AsyncRunner<JobResult> {
    /**
     * Handler bound to the main looper, so every posted runnable runs on the UI thread whatever
     * thread posts it.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs a task on a new background thread.
     *
     * @param task an instance of a task to do async work on.
     */
    public static void runInBackground(final BackgroundTask task) {
        // Each call starts a fresh unpooled thread; nothing bounds how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                task.runOnBackground();
            }
        }).start();
    }

    /**
     * Queues the task to run later on the main thread, even when called from the main thread
     * itself.
     */
    public static void runOnMainThread(final MainThreadTask task) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                task.runOnMainThread();
            }
        });
    }


    /**
     * A task to do work on the background thread.
     */
    public interface BackgroundTask {
        void runOnBackground();
    }

    /**
     * A task to do work on the main thread.
     */
    public interface MainThreadTask {
        void runOnMainThread();
    }
}
