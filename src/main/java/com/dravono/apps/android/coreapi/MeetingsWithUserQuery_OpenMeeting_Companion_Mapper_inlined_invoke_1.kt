/*
 * ResponseFieldMapper for an open meeting, which forwards the reader to OpenMeeting.invoke and
 * returns the result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MeetingsWithUserQuery_OpenMeeting_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.OpenMeeting> {
  /**
   * Adds no logic beyond the call it wraps.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.OpenMeeting =
      MeetingsWithUserQuery.OpenMeeting.invoke(responseReader)
}
