/*
 * Schedules MPDataSetCacheTask jobs through Android's JobScheduler, holding back new jobs while
 * too many are pending. It also groups tasks into batches, and each batch calls a listener once
 * every task in it is reported done. init must run before getInstance, and each call to init
 * replaces the singleton. Tasks are tracked by job id, both in the static pendingTasks map and in
 * each batch's own map.
 */
package com.quadarix.mapssdk;

import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Handler;
import android.util.LongSparseArray;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("WeakerAccess")
class WorkScheduler {
    static final String TAG = WorkScheduler.class.getSimpleName();
    /**
     * Batches are keyed by their System.nanoTime start time, which also becomes each task's batch
     * id.
     */
    LongSparseArray<TaskBatch> batches = new LongSparseArray<>();
    private JobScheduler jobScheduler;
    private Handler handler;
    private static WorkScheduler instance = null;
    static HashMap<Integer, MPDataSetCacheTask> pendingTasks = new HashMap<>();
    private static boolean initialized = false;

    private WorkScheduler(Context context) {
        jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        // The no-argument Handler binds to the looper of the thread calling init, so the retries
        // in schedule run on that thread.
        handler = new Handler();
    }

    static WorkScheduler init(Context context) {
        instance = new WorkScheduler(context);
        initialized = true;
        return instance;
    }

    static boolean isInitialized() {
        return initialized;
    }

    private void retrySchedule(MPDataSetCacheTask cacheTask) {
        schedule(cacheTask);
    }

    synchronized static WorkScheduler getInstance()
    {
        if( instance == null )
        {
            throw new IllegalStateException("WorkScheduler has not been initialized");
        }
        return instance;
    }

    void schedule(MPDataSetCacheTask cacheTask) {
        // Counts all of this app's pending jobs, not just cache tasks, against the limit less one.
        // With a limit of 4, three pending jobs already defer the task.
        boolean exceededConcurrentLimit = jobScheduler.getAllPendingJobs().size() >= MPDataSetCacheManager.getInstance().getConcurrentTaskLimit() - 1;

        if(exceededConcurrentLimit) {
            // Retries every 10 ms until a slot frees, with no cap on the number of attempts.
            handler.postDelayed(() -> retrySchedule(cacheTask), 10); // delay and try again in 10 ms
        } else {
            // Recorded under its job id before the job is handed to the system.
            pendingTasks.put(cacheTask.getJobId(), cacheTask);
            jobScheduler.schedule(cacheTask.createJobInfo());
        }
    }

    void scheduleBatch(List<MPDataSetCacheTask> tasks, OnAllWorkSchedulerTasksDoneListener listener) {
        TaskBatch batch = new TaskBatch(tasks, listener, System.nanoTime());
        batches.append(batch.startTime, batch);
        batch.startAll();
    }

    final class TaskBatch {

        private ConcurrentHashMap<Integer, MPDataSetCacheTask> pending;
        private OnAllWorkSchedulerTasksDoneListener doneListener;
        long startTime;

        TaskBatch(List<MPDataSetCacheTask> tasks, OnAllWorkSchedulerTasksDoneListener doneListener, long startTime) {
            this.pending = new ConcurrentHashMap<>();
            this.doneListener = doneListener;
            this.startTime = startTime;
            for(MPDataSetCacheTask task : tasks) {
                this.pending.put(task.getJobId(), task);
            }
        }

        /**
         * Ignores ids that are not in this batch or were already removed, so a repeated report
         * cannot fire the listener twice. The listener is also set to null after its single call.
         */
        synchronized final void onTaskDone(int jobId) {

            if(!pending.containsKey(jobId)) {
                return;
            }

            pending.remove(jobId);

            if(dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "Removing id : " + jobId + " from batch - remaining tasks : " + pending.size());
            }

            if(pending.size() == 0) {
                if(doneListener != null) {
                    doneListener.onAllTasksDone();
                    doneListener = null;
                }
            } else if(pending.size() < 3 && dbglog.isDeveloperMode()) {
                dbglog.LogI(TAG, "One Remaining task: " +
                        String.valueOf(pending.keySet()));
                for (HashMap.Entry<Integer, MPDataSetCacheTask> entry : pending.entrySet())
                {
                    dbglog.LogI(TAG,"TASK: " + entry.getValue().toString());
                }
            }
        }

        final void startAll() {
            MPDataSetCacheTask task;

            for (HashMap.Entry<Integer, MPDataSetCacheTask> entry : pending.entrySet())
            {
                task = entry.getValue();
                // Tags each task with this batch's start time before scheduling, linking it to its
                // entry in batches.
                task.setBatchId(startTime);
                schedule(task);

                if(dbglog.isDeveloperMode()) {
                    dbglog.LogW(TAG,"Running task with id: " + task.getJobId());
                }
            }
        }
    }
}
