package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter exposing the open meeting fragments parser through the ResponseFieldMapper mapper contract.
 */
public class MeetingsWithUserQuery_OpenMeeting_Fragments_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.OpenMeeting.Fragments> {
  /**
   * Delegates so open meeting fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.OpenMeeting.Fragments =
      MeetingsWithUserQuery.OpenMeeting.Fragments.invoke(responseReader)
}
