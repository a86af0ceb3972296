package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reads one pending meeting object; list reading reuses it.
 */
internal object DataPendingMeetingReader : Function1<ResponseReader, ExhibitorQuery.PendingMeeting> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.PendingMeeting =
      ExhibitorQuery.PendingMeeting.invoke(reader)
}
