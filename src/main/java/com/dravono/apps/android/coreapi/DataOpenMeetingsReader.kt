/*
 * Reads one OpenMeeting list element: the list item reader opens it as an object, and
 * DataOpenMeetingReader then parses the nested fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataOpenMeetingsReader : Function1<ResponseReader.ListItemReader,
    ExhibitorQuery.OpenMeeting> {
  public override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.OpenMeeting =
      reader.readObject<ExhibitorQuery.OpenMeeting>() { reader ->
    DataOpenMeetingReader(reader)
  }
}
