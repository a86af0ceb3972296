/*
 * Handles one element of the open meetings list by asking the item reader for a nested object,
 * parsed by the openMeetings_1_1 singleton.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

/**
 * Reads one list item as an open meeting object.
 */
internal object MeetingsWithUserQuery_Data_Companion_invoke_1_openMeetings_1 :
    Lambda<MeetingsWithUserQuery.OpenMeeting>(1), Function1<ResponseReader.ListItemReader, MeetingsWithUserQuery.OpenMeeting> {
  /**
   * This takes two steps because the list item reader only reaches the item, while
   * OpenMeeting.invoke needs a ResponseReader over the object's fields.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): MeetingsWithUserQuery.OpenMeeting =
      reader.readObject(MeetingsWithUserQuery_Data_Companion_invoke_1_openMeetings_1_1)
}
