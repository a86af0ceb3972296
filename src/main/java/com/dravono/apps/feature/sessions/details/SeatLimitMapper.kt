/*
 * Maps a program's optional maxSeats to a SeatLimit: null gives Unlimited, otherwise WithLimit
 * with the seats left.
 */
package com.dravono.apps.feature.sessions.details

import com.dravono.apps.android.coreapi.ProgramQuery

class SeatLimitMapper {

    fun toSeatLimit(program: ProgramQuery.Program): SeatLimit =
        program.maxSeats?.toInt()?.let { limit ->
            val spotsLeft: Int = limit - program.totalAttendees
            SeatLimit.WithLimit(
                limit = limit,
                seatsLeft = spotsLeft,
            )
        }
        ?: SeatLimit.Unlimited
}
