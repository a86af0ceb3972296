/*
 * ResponseFieldMapper for the event object, which forwards the reader unchanged to Event.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MeetingsWithUserQuery_Event_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<MeetingsWithUserQuery.Event> {
  /**
   * Any error from the parse reaches the caller as it is.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.Event =
      MeetingsWithUserQuery.Event.invoke(responseReader)
}
