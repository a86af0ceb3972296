/*
 * Singleton function that parses one ExhibitorQuery.OpenMeeting from a ResponseReader through the
 * OpenMeeting invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataOpenMeetingReader : Function1<ResponseReader, ExhibitorQuery.OpenMeeting> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.OpenMeeting =
      ExhibitorQuery.OpenMeeting.invoke(reader)
}
