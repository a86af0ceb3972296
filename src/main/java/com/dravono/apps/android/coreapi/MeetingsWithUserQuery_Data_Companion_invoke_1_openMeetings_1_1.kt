/*
 * Inner parser for the open meetings list: given the reader for one item's object, it returns the
 * result of OpenMeeting.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_Data_Companion_invoke_1_openMeetings_1_1 :
    Lambda<MeetingsWithUserQuery.OpenMeeting>(1), Function1<ResponseReader, MeetingsWithUserQuery.OpenMeeting> {
  /**
   * Holds no state, so the single instance serves every item.
   */
  public override fun invoke(reader: ResponseReader): MeetingsWithUserQuery.OpenMeeting =
      MeetingsWithUserQuery.OpenMeeting.invoke(reader)
}
