/*
 * Queues a system download of a url into the public Downloads folder, with a notification while it
 * runs and after it completes.
 */
package app.platform

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment
import android.webkit.MimeTypeMap

class DownloadEnqueuer(private val downloadManager: DownloadManager) {

    fun enqueueDownload(url: String, title: String) {
        val fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(url)
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDescription(title)
        // The saved file name is always export plus the url's extension; the title only sets the
        // description.
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "export.$fileExtensionFromUrl"
        )
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        downloadManager.enqueue(request)
    }

}
