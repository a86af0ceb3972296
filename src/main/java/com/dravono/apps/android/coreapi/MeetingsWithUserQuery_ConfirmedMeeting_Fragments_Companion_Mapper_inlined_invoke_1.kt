package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter exposing the confirmed meeting fragments parser through the ResponseFieldMapper mapper contract.
 */
public class MeetingsWithUserQuery_ConfirmedMeeting_Fragments_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.ConfirmedMeeting.Fragments> {
  /**
   * Delegates so fragment parsing stays in the companion invoke.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.ConfirmedMeeting.Fragments =
      MeetingsWithUserQuery.ConfirmedMeeting.Fragments.invoke(responseReader)
}
