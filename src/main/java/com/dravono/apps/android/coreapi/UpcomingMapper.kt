package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps a response object to Upcoming; the result is typed Any? for the mapper interface.
 */
class UpcomingMapper : ResponseFieldMapper<Any?> {

    override fun map(responseReader: ResponseReader): Any? {
        return GeneralInfoQuery.Upcoming(responseReader)
    }

}
