/*
 * Supplies current-time and system-zone values, each read fresh from the system clock or default
 * zone per call.
 */
package util

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class ProtoDefaults {

    fun defaultInstanceT(): ZonedDateTime {
        return ZonedDateTime.now()
    }

    fun defaultInstanceE(): Instant {
        return Instant.now()
    }

    fun defaultInstanceQ(): ZoneId {
        return ZoneId.systemDefault()
    }
}
