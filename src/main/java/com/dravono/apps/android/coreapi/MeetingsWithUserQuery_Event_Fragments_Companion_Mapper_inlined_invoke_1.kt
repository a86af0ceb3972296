package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter exposing the event fragments parser through the ResponseFieldMapper mapper contract.
 */
public class MeetingsWithUserQuery_Event_Fragments_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.Event.Fragments> {
  /**
   * Delegates so event fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.Event.Fragments =
      MeetingsWithUserQuery.Event.Fragments.invoke(responseReader)
}
