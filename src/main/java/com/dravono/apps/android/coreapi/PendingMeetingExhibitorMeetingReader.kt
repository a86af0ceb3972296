/*
 * Wraps ExhibitorMeeting.invoke in a function object so it can be passed wherever a
 * (ResponseReader) -> ExhibitorMeeting reader is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ExhibitorMeeting
import com.apollographql.apollo.api.internal.ResponseReader

internal object PendingMeetingExhibitorMeetingReader: Function1<ResponseReader, ExhibitorMeeting> {
    override operator fun invoke(reader: ResponseReader): ExhibitorMeeting {
        return ExhibitorMeeting.invoke(reader)
    }
}
