/*
 * Reads one element of a PastMeeting list: readObject opens the nested object, then PastMeetings11
 * parses its fields through the PastMeeting companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1PastMeetings1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.PastMeeting> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.PastMeeting =
      reader.readObject<EventPersonQuery.PastMeeting>(EventPersonQueryProfileCompanionInvoke1PastMeetings11)
}
