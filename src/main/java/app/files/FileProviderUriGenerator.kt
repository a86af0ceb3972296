/*
 * Builds a content URI for a file through FileProvider using the authority
 * "<applicationId>.fileprovider"; getUriForFile throws unless a matching provider is declared.
 */
package app.files

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import config.Config
import java.io.File

class FileProviderUriGenerator(private val applicationConfig: Config) {

    fun generateUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "${applicationConfig.applicationId}.fileprovider",
            file
        )
    }
}
