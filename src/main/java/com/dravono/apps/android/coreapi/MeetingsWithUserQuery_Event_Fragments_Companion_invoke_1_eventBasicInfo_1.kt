/*
 * Singleton function that parses the EventBasicInfo fragment of an event by passing its reader to
 * EventBasicInfo.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_Event_Fragments_Companion_invoke_1_eventBasicInfo_1 :
    Lambda<EventBasicInfo>(1), Function1<ResponseReader, EventBasicInfo> {
  /**
   * Stateless, so reusing the one instance is fine.
   */
  public override fun invoke(reader: ResponseReader): EventBasicInfo = EventBasicInfo.invoke(reader)
}
