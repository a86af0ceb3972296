/*
 * Singleton function that parses the basic info object of the query data by forwarding its reader
 * to BasicInfo.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.internal.Lambda

internal object MeetingsWithUserQuery_Data_Companion_invoke_1_basicInfo_1 :
    Lambda<MeetingsWithUserQuery.BasicInfo>(1), Function1<ResponseReader, MeetingsWithUserQuery.BasicInfo> {
  /**
   * Stateless, so one instance is shared by every call.
   */
  public override fun invoke(reader: ResponseReader): MeetingsWithUserQuery.BasicInfo = MeetingsWithUserQuery.BasicInfo.invoke(reader)
}
