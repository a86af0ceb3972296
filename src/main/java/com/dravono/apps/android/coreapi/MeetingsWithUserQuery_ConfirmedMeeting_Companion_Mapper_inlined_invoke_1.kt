/*
 * Lets confirmed meeting parsing be used wherever a ResponseFieldMapper is required, by forwarding
 * the reader to the ConfirmedMeeting companion.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter exposing confirmed meeting parsing through the ResponseFieldMapper mapper contract.
 */
public class MeetingsWithUserQuery_ConfirmedMeeting_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.ConfirmedMeeting> {
  /**
   * Returns exactly what ConfirmedMeeting.invoke produces, and errors from that parse pass through
   * unchanged.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.ConfirmedMeeting =
      MeetingsWithUserQuery.ConfirmedMeeting.invoke(responseReader)
}
