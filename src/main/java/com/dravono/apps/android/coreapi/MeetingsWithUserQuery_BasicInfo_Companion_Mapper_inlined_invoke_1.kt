/*
 * Bridges the ResponseFieldMapper interface to the BasicInfo companion parser, so code that
 * expects a mapper object can still parse basic info.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapter exposing basic info parsing through the ResponseFieldMapper mapper contract.
 */
public class MeetingsWithUserQuery_BasicInfo_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.BasicInfo> {
  /**
   * Does no reading of its own; the same reader goes unchanged to BasicInfo.invoke.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.BasicInfo =
      MeetingsWithUserQuery.BasicInfo.invoke(responseReader)
}
