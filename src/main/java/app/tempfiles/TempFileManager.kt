package app.tempfiles

import android.content.Context
import java.io.File
import java.io.IOException

/**
 * Temp picture files live in one folder under the cache dir. Files handed out are tracked until
 * untracked; deleteStaleFiles removes the tracked ones, clearTmpFiles empties the folder.
 */
class TempFileManager(private val context: Context) {

    private val trackedFiles = mutableSetOf<File>()

    private val tmpDir: File
        get() = File(context.cacheDir, TMP_DIR_NAME).apply { mkdirs() }

    @Throws(IOException::class)
    fun createTempPictureFile(extension: String): File {
        val file = File.createTempFile(PICTURE_PREFIX, extension, tmpDir)
        synchronized(trackedFiles) { trackedFiles.add(file) }
        return file
    }

    fun untrackFile(file: File) {
        synchronized(trackedFiles) { trackedFiles.remove(file) }
    }

    fun deleteStaleFiles() {
        val stale = synchronized(trackedFiles) { trackedFiles.toList().also { trackedFiles.clear() } }
        stale.forEach { it.delete() }
    }

    fun clearTmpFiles() {
        synchronized(trackedFiles) { trackedFiles.clear() }
        tmpDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        private const val TMP_DIR_NAME = "tmp_files"
        private const val PICTURE_PREFIX = "picture_"
    }
}
