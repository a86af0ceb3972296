package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import preconditions.o
import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton reused for each event basic info fragment read.
 */
internal object MeetingsWithUserQuery_Event_Fragments_Companion_invoke_1_eventBasicInfo_1 :
    Lambda<EventBasicInfo>(1), Function1<o, EventBasicInfo> {
  /**
   * Parses the shared event basic info fragment from the reader.
   */
  public override fun invoke(reader: o): EventBasicInfo = EventBasicInfo.invoke(reader)
}
