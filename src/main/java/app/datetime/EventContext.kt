/*
 * Contract through which implementers supply an event's theming, scan data and date formatting.
 */
package app.datetime

import app.dateformat.AdjustedDateFormatter
import theme.ColorScheme
import com.dravono.apps.core.data.ScanRepository

abstract interface EventContext {
    val colorScheme: ColorScheme
    val scanRepository: ScanRepository
    val dateFormatter: AdjustedDateFormatter
    /**
     * The name may be null; the URL may not.
     */
    val eventName: String?
    val eventUrl: String
}
