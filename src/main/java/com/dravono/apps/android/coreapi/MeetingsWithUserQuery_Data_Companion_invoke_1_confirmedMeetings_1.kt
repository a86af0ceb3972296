/*
 * Handles one element of the confirmed meetings list by asking the item reader for a nested object
 * and supplying the confirmedMeetings_1_1 singleton as that object's parser.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

/**
 * Reads one list item as a confirmed meeting object.
 */
internal object MeetingsWithUserQuery_Data_Companion_invoke_1_confirmedMeetings_1 :
    Lambda<MeetingsWithUserQuery.ConfirmedMeeting>(1), Function1<ResponseReader.ListItemReader, MeetingsWithUserQuery.ConfirmedMeeting> {
  /**
   * This takes two steps because a list item reader gives access to items, while
   * ConfirmedMeeting.invoke needs a full ResponseReader for the object's fields.
   */
  public override fun invoke(reader: ResponseReader.ListItemReader): MeetingsWithUserQuery.ConfirmedMeeting =
      reader.readObject(MeetingsWithUserQuery_Data_Companion_invoke_1_confirmedMeetings_1_1)
}
