/*
 * Singleton reader function that builds one ExhibitorQuery.PendingMeeting from a ResponseReader
 * through the PendingMeeting invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataPendingMeetingReader : Function1<ResponseReader, ExhibitorQuery.PendingMeeting> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.PendingMeeting =
      ExhibitorQuery.PendingMeeting.invoke(reader)
}
