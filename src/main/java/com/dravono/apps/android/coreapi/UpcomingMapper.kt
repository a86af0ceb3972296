/*
 * Maps a response reader to an Upcoming object through Apollo's field mapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class UpcomingMapper : ResponseFieldMapper<Any?> {

    override fun map(responseReader: ResponseReader): Any? {
        // The result is typed Any?, so callers cast it to Upcoming.
        return GeneralInfoQuery.Upcoming(responseReader)
    }

}
