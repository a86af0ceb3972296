/*
 * Function object that parses a user info object by handing the response reader straight to
 * MeetingsWithUserQuery.UserInfo.invoke and returning its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_AsCore_PublicPersonInterface_Companion_invoke_1_userInfo_1 :
    Lambda<MeetingsWithUserQuery.UserInfo>(1), Function1<ResponseReader, MeetingsWithUserQuery.UserInfo> {
  /**
   * Keeps no state, so the one shared instance can serve every read.
   */
  public override fun invoke(reader: ResponseReader): MeetingsWithUserQuery.UserInfo = MeetingsWithUserQuery.UserInfo.invoke(reader)
}
