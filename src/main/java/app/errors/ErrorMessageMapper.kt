/*
 * Turns any throwable into a display string from app resources. getErrorMessage is the entry
 * point: it logs SQL exceptions, then chooses a message by exception type and hands off to private
 * helpers. getCompositeErrorMessage recurses back into getErrorMessage.
 */
package app.errors

import android.content.Context
import android.database.SQLException
import app.error.FileTooBigException
import app.error.StringResourceException
import io.reactivex.rxjava3.exceptions.CompositeException
import api.graphql.GraphQlException
import errors.OfflineException
import retrofit2.HttpException
import util.AppLogger
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class ErrorMessageMapper(private val context: Context) {

    /**
     * Divides the byte limit by 1,000,000 and keeps one decimal, so 5,000,000 gives "5.0Mb";
     * String.format uses the default locale, so the decimal separator may be a comma.
     */
    private fun formatUploadTooBigMessage(e: FileTooBigException): String {
        val uploadSize = String.format("%.1f", (e.maxAllowedSize / 1000000f)) + "Mb"
        return context.getString(ResourceIds.upload_too_big, uploadSize)
    }

    private fun getCompositeErrorMessage(e: CompositeException): String {
        // Only the first wrapped exception is mapped, recursively; an empty list gives the generic
        // message.
        return e.exceptions.firstOrNull()?.let { getErrorMessage(it) } ?: getString(ResourceIds.error_generic)
    }

    private fun getResponseErrorMessage(e: GraphQlException): String {
        val errors = e.errors
        // If there are no errors, or the first one has a null message, the generic text is used
        // instead.
        return errors.firstOrNull()?.message ?: getString(ResourceIds.error_generic)
    }

    private fun getHttpErrorMessage(e: HttpException): String {
        return getStatusCodeMessage(e.code())
    }

    private fun getStatusCodeMessage(statusCode: Int): String {
        // Integer division sends every code from 500 to 599 here, e.g. 503 / 100 = 5; codes other
        // than 404 and 401 get the generic message.
        val messageReference = if (statusCode / 100 == 5) {
            ResourceIds.error_network
        } else if (statusCode == 404) {
            ResourceIds.error_not_found
        } else if (statusCode == 401) {
            ResourceIds.error_unauthorized
        } else {
            ResourceIds.error_generic
        }
        return getString(messageReference)
    }

    private fun getString(messageReference: Int): String {
        return context.getString(messageReference)
    }

    private fun logSqlException(throwable: Throwable?) {
        if (throwable is SQLException || throwable is java.sql.SQLException) {
            AppLogger.logThrowable(throwable)
        }
    }

    fun getErrorMessage(throwable: Throwable?): String {
        logSqlException(throwable)

        // A null throwable matches no branch and gets the generic message.
        return when (throwable) {
            is UnknownHostException,
            is OfflineException,
            is SocketTimeoutException -> getString(ResourceIds.error_network)
            is HttpException -> getHttpErrorMessage(throwable)
            is GraphQlException -> getResponseErrorMessage(throwable)
            is CompositeException -> getCompositeErrorMessage(throwable)
            is StringResourceException -> getString(throwable.stringRes)
            is FileTooBigException -> formatUploadTooBigMessage(throwable)
            else -> getString(ResourceIds.error_generic)
        }
    }

    fun getNetworkErrorMessage(): String {
        return getErrorMessage(UnknownHostException())
    }
}
