package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Mapper adapter that lets the reader accept the person interface type through the ResponseFieldMapper contract.
 */
public class MeetingsWithUserQuery_AsCore_PublicPersonInterface_Companion_Mapper_inlined_invoke_1 :
    ResponseFieldMapper<MeetingsWithUserQuery.AsCore_PublicPersonInterface> {
  /**
   * Delegates to the companion invoke so every path that reads this type goes through one parser.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.AsCore_PublicPersonInterface =
      MeetingsWithUserQuery.AsCore_PublicPersonInterface.invoke(responseReader)
}
