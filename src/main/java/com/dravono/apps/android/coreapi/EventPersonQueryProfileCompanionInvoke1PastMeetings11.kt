/*
 * Parses a PastMeeting from an opened object reader for PastMeetings1 by delegating to
 * PastMeeting's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1PastMeetings11 :
    Function1<ResponseReader, EventPersonQuery.PastMeeting> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.PastMeeting =
      EventPersonQuery.PastMeeting.invoke(reader)
}
