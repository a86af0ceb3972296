package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.internal.Lambda

/**
 * Stateless singleton reused for each basic info field read.
 */
internal object MeetingsWithUserQuery_Data_Companion_invoke_1_basicInfo_1 :
    Lambda<MeetingsWithUserQuery.BasicInfo>(1), Function1<o, MeetingsWithUserQuery.BasicInfo> {
  /**
   * Parses the nested basic info object from its scoped reader.
   */
  public override fun invoke(reader: o): MeetingsWithUserQuery.BasicInfo = MeetingsWithUserQuery.BasicInfo.invoke(reader)
}
