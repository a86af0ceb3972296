/*
 * Serializable scan record with a ThreeTenBP ZonedDateTime timestamp; defaults make a new scan
 * valid, unsynchronized and id 0L, without user, error or rating.
 */
package app.scan

import java.io.Serializable
import org.threeten.bp.ZonedDateTime as DateTimeValue

data class OfflineScan(
    val id: Long = 0L,
    val content: String,
    val timestamp: DateTimeValue,
    val eventId: String?,
    val eventName: String?,
    val note: String?,
    val tags: List<String>?,
    val isValid: Boolean = true,
    val isSynchronized: Boolean = false,
    val userId: String? = null,
    val errorCode: ScanError? = null,
    val rating: Double? = null
) : Serializable
