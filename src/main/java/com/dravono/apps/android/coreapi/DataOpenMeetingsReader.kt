package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reads one open meeting per list element through DataOpenMeetingReader.
 */
internal object DataOpenMeetingsReader : Function1<ResponseReader.ListItemReader,
    ExhibitorQuery.OpenMeeting> {
  public override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.OpenMeeting =
      reader.readObject<ExhibitorQuery.OpenMeeting>() { reader ->
    DataOpenMeetingReader(reader)
  }
}
