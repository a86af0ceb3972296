/*
 * Base of the background jobs that download and unpack dataset files; subclasses supply the id,
 * component, extras and the work done in unwrap. The scheduler keeps each scheduled task in
 * pendingTasks under its id. The system then runs the job on its own service instance, so
 * onStartJob and taskFinished look the task up by job id and notify that object's listeners, not
 * their own. taskFinished also reports the id to the task's batch and ends the job.
 */
package com.quadarix.mapssdk;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.os.Build;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Task used to run a background JobService processing asynchronously of the
 * offline modules DataSet transfer.
 * <p>
 * </p>
 * Reports its {@link MPDataSetCacheTaskStatus} to the registered listeners.
 */
@SuppressWarnings("unused")
abstract class MPDataSetCacheTask extends JobService {
    private static final String TAG = MPDataSetCacheTask.class.getSimpleName();
    protected int mId;
    protected List<MPDataSetCacheTaskListener> mListeners = new ArrayList<>();
    protected ComponentName mComponentName;
    protected PersistableBundle mJobInfoExtras;
    protected long mBatchId;
    protected MPDataSetCacheTaskStatus mStatus = MPDataSetCacheTaskStatus.READY;
    protected int mJobType;

    /**
     * The builder's job id must equal the id the task is registered under, or the lookups in
     * taskStarted and taskFinished miss it. The job needs some network connection; on API 23 and
     * below a 1000 ms override deadline makes it run within a second even if that is not met.
     */
    final JobInfo createJobInfo() {
        JobInfo.Builder builder;
        builder = new JobInfo.Builder(mId, mComponentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(mJobInfoExtras);

        if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            builder.setOverrideDeadline(1000);
        }

        return builder.build();
    }

    protected void addListener(MPDataSetCacheTaskListener listener) {
        if (mListeners.contains(listener))
            return;
        mListeners.add(listener);
    }

    protected int getJobId() {
        return mId;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // The job id is the task id, so the registered task can be found before unwrap runs.
        mId = params.getJobId();
        // Runs before unwrap so singletons exist and listeners see EXECUTING before the work
        // starts.
        taskStarted();
        unwrap(params);
        // Returning false tells the system the job's work ended when onStartJob returned.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule a stopped job.
        return false;
    }

    protected void removeListener(MPDataSetCacheTaskListener listener) {
        mListeners.remove(listener);
    }

    protected void taskFinished(MPDataSetCacheTaskStatus status, JobParameters p) {
        unwrap(p);
        mStatus = status;

        WorkScheduler scheduler = WorkScheduler.getInstance();
        // Listeners were added to the registered task, not to this service instance, so the status
        // goes through the pendingTasks entry; a missing entry is only logged in developer mode.
        MPDataSetCacheTask task = WorkScheduler.pendingTasks.get(mId);
        if (task == null) {
            if (dbglog.isDeveloperMode())
                dbglog.LogI(WorkScheduler.TAG, "Got null task: " + mId);
        } else {
            task.notifyStatusChanged(mStatus);
            long batchId = task.mBatchId;
            if (scheduler.batches.get(batchId) != null)
                scheduler.batches.get(batchId).onTaskDone(mId);
        }

        // The reschedule flag is true only for FAILED, so the system retries failed jobs and not
        // finished or cancelled ones.
        jobFinished(p, mStatus == MPDataSetCacheTaskStatus.FAILED);
    }

    protected void taskStarted() {
        // The service may run in a process where these singletons were never set up, so they are
        // initialised from the service's application context.
        if (!FileCache.isInitialized())
            FileCache.init(getApplicationContext());

        if (!WorkScheduler.isInitialized())
            WorkScheduler.init(getApplicationContext());
        mStatus = MPDataSetCacheTaskStatus.EXECUTING;
        MPDataSetCacheTask task = WorkScheduler.pendingTasks.get(mId);
        if (task != null)
            task.notifyStatusChanged(mStatus);
    }

    abstract protected void unwrap(JobParameters params);

    @Override
    public String toString() {
        return "MPDataSetCacheTask{" +
                    "mId=" + mId +
                    ", mListeners=" + mListeners +
                    ", mComponentName=" + mComponentName +
                    ", mJobInfoExtras=" + mJobInfoExtras.toString() +
                    ", mBatchId=" + mBatchId +
                    ", mStatus=" + mStatus +
                    ", mJobType=" + mJobType +
                    '}';
    }

    /**
     * The id is also put in the extras, which createJobInfo passes to the job, so it must be set
     * before createJobInfo; mJobInfoExtras must already be non-null.
     */
    final void setBatchId(long batchId) {
        mBatchId = batchId;
        mJobInfoExtras.putLong("batchId", batchId);
    }

    private void notifyStatusChanged(MPDataSetCacheTaskStatus status) {
        for (MPDataSetCacheTaskListener l : mListeners)
            l.onTaskStatusChanged(status);
    }
}
