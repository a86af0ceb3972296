/*
 * ResponseFieldMapper for the user info object, which forwards its reader to UserInfo.invoke and
 * returns the result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MeetingsWithUserQuery_UserInfo_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<MeetingsWithUserQuery.UserInfo> {
  /**
   * Parsing rules live entirely in UserInfo.invoke.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.UserInfo =
      MeetingsWithUserQuery.UserInfo.invoke(responseReader)
}
