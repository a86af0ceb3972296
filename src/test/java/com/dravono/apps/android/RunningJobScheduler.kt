package com.dravono.apps.android

import android.Manifest
import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * The device's job scheduler, which Robolectric only records: as on a device, a job whose service
 * the manifest declares (with the job service permission) is started, its service created in this
 * process and handed the job's parameters.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RunningJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun schedule(job: JobInfo): Int {
        val result = super.schedule(job)
        val app = RuntimeEnvironment.getApplication()
        val declared = runCatching { app.packageManager.getServiceInfo(job.service, 0) }.getOrNull()
        if (declared?.permission == Manifest.permission.BIND_JOB_SERVICE) Handler(Looper.getMainLooper()).post {
            cancel(job.id)
            @Suppress("UNCHECKED_CAST")
            val service = Robolectric.buildService(Class.forName(job.service.className) as Class<JobService>).create().bind().get()
            service.onStartJob(JobParameters(null, null, job.id, job.extras, Bundle(), null, 0, false, false, false, null, null, null))
        }
        return result
    }
}
