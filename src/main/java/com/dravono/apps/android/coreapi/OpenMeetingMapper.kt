/*
 * ResponseFieldMapper for ExhibitorQuery.OpenMeeting. Its map returns the object that
 * OpenMeeting.invoke builds from the supplied response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OpenMeetingMapper : ResponseFieldMapper<ExhibitorQuery.OpenMeeting> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.OpenMeeting =
        ExhibitorQuery.OpenMeeting.invoke(responseReader)
}
