/*
 * Either no seat cap, or a cap with a remaining seat count.
 */
package com.dravono.apps.feature.sessions.details

sealed class SeatLimit {
    object Unlimited : SeatLimit()
    data class WithLimit(val limit: Int, val seatsLeft: Int) : SeatLimit()
}
