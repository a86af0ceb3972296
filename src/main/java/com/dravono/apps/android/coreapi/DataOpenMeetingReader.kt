package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reads one open meeting object; list reading reuses it.
 */
internal object DataOpenMeetingReader : Function1<ResponseReader, ExhibitorQuery.OpenMeeting> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.OpenMeeting =
      ExhibitorQuery.OpenMeeting.invoke(reader)
}
