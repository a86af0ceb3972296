/*
 * Function object that builds an ExhibitorMeeting fragment from a ResponseReader, leaving all
 * field parsing to ExhibitorMeeting.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting

internal object OpenMeetingFragmentsExhibitorMeetingReader : Function1<ResponseReader,
        ExhibitorMeeting> {
    override fun invoke(reader: ResponseReader): ExhibitorMeeting =
        ExhibitorMeeting.invoke(reader)
}
