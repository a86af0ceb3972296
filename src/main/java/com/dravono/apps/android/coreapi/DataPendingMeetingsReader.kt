/*
 * Reads one PendingMeeting list element: the list item reader opens the element as an object, then
 * DataPendingMeetingReader parses its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataPendingMeetingsReader : Function1<ResponseReader.ListItemReader,
    ExhibitorQuery.PendingMeeting> {
  public override fun invoke(reader: ResponseReader.ListItemReader):
      ExhibitorQuery.PendingMeeting = reader.readObject<ExhibitorQuery.PendingMeeting>() { reader ->
    DataPendingMeetingReader(reader)
  }
}
