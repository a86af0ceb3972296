package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton reused for each event field read.
 */
internal object MeetingsWithUserQuery_Data_Companion_invoke_1_event_1 :
    Lambda<MeetingsWithUserQuery.Event>(1), Function1<o, MeetingsWithUserQuery.Event> {
  /**
   * Parses the nested event object from its scoped reader.
   */
  public override fun invoke(reader: o): MeetingsWithUserQuery.Event = MeetingsWithUserQuery.Event.invoke(reader)
}
