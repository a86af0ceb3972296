package com.dravono.apps.android.coreapi

import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting

internal object OpenMeetingFragmentsExhibitorMeetingReader : Function1<ResponseReader,
        ExhibitorMeeting> {
    /**
     * Reads the ExhibitorMeeting fragment of an open meeting through ExhibitorMeeting.invoke on
     * the reader.
     */
    override fun invoke(reader: ResponseReader): ExhibitorMeeting =
        ExhibitorMeeting.invoke(reader)
}
