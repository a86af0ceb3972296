/*
 * Exposes ExhibitorQuery.OpenMeeting.Fragments parsing as a ResponseFieldMapper. Its map forwards
 * the response reader to Fragments.invoke and returns the parsed fragments.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OpenMeetingFragmentsMapper : ResponseFieldMapper<ExhibitorQuery.OpenMeeting.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.OpenMeeting.Fragments =
        ExhibitorQuery.OpenMeeting.Fragments.invoke(responseReader)
}
