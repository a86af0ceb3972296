package com.quadarix.mapssdk;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Class responsible for scheduling and executing tasks sequentially by means of a ThreadPoolExecutor.
 */
class SerialTaskRunner {

    /**
     * The (short) TAG used for info/warning/error logging.
     */
    static final String LOG_TAG = "ag";

    /**
     * The ExecutorService which schedules and executes submitted tasks sequentially and reuses the same threads.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Submit a task for execution.
     *
     * @param task - The task to be executed.
     */
    final void execute(Runnable task) {
        // Tasks run one after another in submission order on a single worker thread.
        executor.execute(task);
    }

}
