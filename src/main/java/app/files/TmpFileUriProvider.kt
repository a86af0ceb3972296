/*
 * Creates a temp picture file for the given suffix via TempFileManager, then exposes it as a
 * content URI through FileProviderUriGenerator; an IOException from creating the file reaches the
 * caller.
 */
package app.files

import android.content.Context
import android.net.Uri
import app.tempfiles.TempFileManager
import java.io.IOException

class TmpFileUriProvider(
    private val fileProviderUriGenerator: FileProviderUriGenerator,
    private val tmpFileManager: TempFileManager
) {
    @Throws(IOException::class)
    fun createUri(context: Context, fileNameSuffix: String): Uri {
        val file = tmpFileManager.createTempPictureFile(fileNameSuffix)
        return fileProviderUriGenerator.generateUri(context, file)
    }
}
