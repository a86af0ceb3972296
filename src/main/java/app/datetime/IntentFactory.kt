/*
 * Builds implicit intents that open the dialer with a number, or a map app at given coordinates or
 * an address.
 */
package app.datetime

import android.content.Intent
import android.net.Uri
import util.urlEncode

object IntentFactory {
    @Suppress("MemberVisibilityCanBePrivate")
    fun createDialIntent(number: String): Intent {
        val phoneNumber = number.trim()
        val uri = Uri.parse("tel:$phoneNumber")
        return Intent(Intent.ACTION_DIAL, uri)
    }

    fun createMapIntent(
        lat: Float? = null,
        long: Float? = null,
        address: String? = null,
        pinOther: String? = null
    ): Intent {
        // Example: lat 47.5 and long 19.0 give geo:47.5,19.0, while an address alone gives
        // geo:0,0?q= followed by the encoded address.
        if (lat == null && long == null && address == null) {
            throw IllegalArgumentException("All parameters all null!")
        }

        if ((lat == null && long != null) || (lat != null && long == null)) {
            throw IllegalArgumentException("If you specify latitude you have to specify longitude and vice versa! Lat: $lat, long: $long")
        }

        val sb = StringBuilder().apply {
            append("geo:")
            append(lat ?: "0")
            append(',')
            append(long ?: "0")
        }

        if (address != null) {
            sb.append("?q=")
            sb.append(address.urlEncode())
        }

        val uri = Uri.parse(sb.toString())
        return Intent(Intent.ACTION_VIEW, uri)
    }
}
