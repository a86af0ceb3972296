/*
 * Unpacks a downloaded zip file into a data set's cache folder as a scheduled job. The package
 * constructor records the zip and target paths in a bundle and reads them straight back through
 * unwrap; a task created by the job system through the public constructor gets them from the job
 * parameters instead. onStartJob hands the work to the network thread, and unzip reports FINISHED
 * or FAILED through taskFinished.
 */
package com.quadarix.mapssdk;

import android.app.job.JobParameters;
import android.os.PersistableBundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A data-set cache job: unpacks a downloaded zip (the floor tiles) into the data set's folder.
 */
public final class DSCUnzipFileTask extends MPDataSetCacheTask {
    private String zipPath;
    private String targetPath;

    public DSCUnzipFileTask() {
    }

    DSCUnzipFileTask(String zipPath, CacheKeyBuilder target) {
        // Ids are drawn from the download task's counter, so unzip and download tasks never share
        // an id within one process.
        mId = DSCUrlDownloadingTask.nextId.getAndIncrement();
        mJobType = 2;
        mComponentName = MPDataSetCacheManager.getUnzipComponent();
        mJobInfoExtras = new PersistableBundle();
        mJobInfoExtras.putInt("jobId", mId);
        mJobInfoExtras.putString("zipPath", zipPath);
        mJobInfoExtras.putString("targetPath", target.path);
        // Reading the bundle back sets the fields for a task built here, the same way a task
        // restored from job parameters is filled.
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
        zipPath = extras.getString("zipPath");
        targetPath = extras.getString("targetPath");
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        super.onStartJob(params);
        ThreadManager.postNetwork(() -> unzip(params));
        return true;
    }

    private void unzip(JobParameters params) {
        // The status starts as FINISHED and only an exception turns it into FAILED; entries
        // written before the failure stay on disk.
        MPDataSetCacheTaskStatus status = MPDataSetCacheTaskStatus.FINISHED;
        File target = FileCache.getFile(targetPath);
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(FileCache.getFile(zipPath)))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(target, entry.getName());
                // Entries that would land outside the target folder are skipped.
                if (!out.getCanonicalPath().startsWith(target.getCanonicalPath())) continue;
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Parent folders are created because a file entry can come before its folder
                // entry, or without one.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = zip.read(buffer)) > 0; ) os.write(buffer, 0, n);
                }
            }
        } catch (Exception e) {
            dbglog.LogW("DSCUnzipFileTask", "Unzip failed: " + zipPath + " " + e.getMessage());
            status = MPDataSetCacheTaskStatus.FAILED;
        }
        // The outcome is reported whether or not unpacking succeeded.
        taskFinished(status, params);
    }
}
