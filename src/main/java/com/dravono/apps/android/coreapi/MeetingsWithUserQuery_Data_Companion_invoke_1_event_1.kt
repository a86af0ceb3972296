/*
 * Singleton function that parses the event object of the query data by forwarding its reader to
 * Event.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_Data_Companion_invoke_1_event_1 :
    Lambda<MeetingsWithUserQuery.Event>(1), Function1<ResponseReader, MeetingsWithUserQuery.Event> {
  /**
   * Keeps no state.
   */
  public override fun invoke(reader: ResponseReader): MeetingsWithUserQuery.Event = MeetingsWithUserQuery.Event.invoke(reader)
}
