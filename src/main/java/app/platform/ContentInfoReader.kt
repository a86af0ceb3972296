/*
 * Wraps a ContentResolver to read a uri's display name and size, open its stream and look up its
 * MIME type.
 */
package app.platform

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.io.FileNotFoundException
import java.io.InputStream

/**
 * Reads content and metadata of a uri through the ContentResolver.
 * */
class ContentInfoReader(private val contentResolver: ContentResolver) {

    fun getFileInfo(uri: Uri): Pair<String?, Long> {
        // The query may return null; that case also falls through to a null name and size 0.
        val cursor: Cursor? = contentResolver.query(uri, null, null, null, null)
        // use closes the cursor on every path, including the early null return.
        return cursor?.use { cursorValue ->
            val nameIndex = cursorValue.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeIndex = cursorValue.getColumnIndex(OpenableColumns.SIZE)

            // An empty cursor gives null and 0; a missing column gives its default value.
            if (!cursorValue.moveToFirst()) return@use null
            val name = if (nameIndex >= 0) cursorValue.getString(nameIndex) else null
            val size = if (sizeIndex >= 0) cursorValue.getLong(sizeIndex) else 0L
            name to size
        } ?: (null to 0L)
    }

    /**
     * A uri that cannot be opened throws; a null stream is also possible and is left for the
     * caller to check.
     */
    @Throws(FileNotFoundException::class)
    fun openStream(uri: Uri): InputStream? = contentResolver.openInputStream(uri)

    /**
     * Returns null when the resolver knows no type for the uri.
     */
    fun getMimeType(uri: Uri): String? = contentResolver.getType(uri)
}
