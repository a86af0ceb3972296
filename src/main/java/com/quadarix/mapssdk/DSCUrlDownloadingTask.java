/*
 * Downloads one URL into a data set's cache folder as a scheduled job. Its fields travel in a
 * bundle, so the job system can rebuild the task through the public constructor; onStartJob moves
 * the download to the network thread, and the result goes to taskFinished.
 */
package com.quadarix.mapssdk;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A data-set cache job: downloads one URL into the data set's folder under its cache key.
 */
public final class DSCUrlDownloadingTask extends MPDataSetCacheTask {
    /**
     * One counter, starting at 1, numbers both download and unzip tasks; being atomic, tasks built
     * on different threads still get distinct ids.
     */
    static final AtomicInteger nextId = new AtomicInteger(1);

    private String url;
    private String cacheKey;
    private String dirPath;

    public DSCUrlDownloadingTask() {
    }

    DSCUrlDownloadingTask(String url, String cacheKey, String dirPath) {
        mId = nextId.getAndIncrement();
        mJobType = 1;
        mComponentName = MPDataSetCacheManager.getDownloadComponent();
        mJobInfoExtras = new PersistableBundle();
        mJobInfoExtras.putInt("jobId", mId);
        mJobInfoExtras.putString("url", url);
        mJobInfoExtras.putString("cacheKey", cacheKey);
        mJobInfoExtras.putString("dirPath", dirPath);
        unwrap(mJobInfoExtras);
    }

    @Override
    protected void unwrap(JobParameters params) {
        if (params != null) {
            unwrap(params.getExtras());
        }
    }

    private void unwrap(PersistableBundle extras) {
        mId = extras.getInt("jobId");
        url = extras.getString("url");
        cacheKey = extras.getString("cacheKey");
        dirPath = extras.getString("dirPath");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        ThreadManager.postNetwork(() -> download(params));
        return true;
    }

    private void download(JobParameters params) {
        // The status stays FAILED unless the file is saved.
        MPDataSetCacheTaskStatus status = MPDataSetCacheTaskStatus.FAILED;
        // The whole response is read into memory before it is written to the file.
        try (InputStream in = new ByteArrayInputStream(UrlClient.readBytes(new HttpRequest.Builder(url).build()))) {
            File dir = FileCache.getFile(dirPath);
            dir.mkdirs();
            // A null return from saveStream counts as a failed download.
            if (FileCache.saveStream(new File(dir, cacheKey), in) != null) {
                status = MPDataSetCacheTaskStatus.FINISHED;
            }
        } catch (Exception e) {
            dbglog.LogW("DSCUrlDownloadingTask", "Download failed: " + url + " " + e.getMessage());
        }
        // The outcome is reported in every case, including after an exception.
        taskFinished(status, params);
    }
}
