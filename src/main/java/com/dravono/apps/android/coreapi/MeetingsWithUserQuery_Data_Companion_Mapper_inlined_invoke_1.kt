/*
 * ResponseFieldMapper for the query's top-level Data, which hands the whole response reader to
 * Data.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MeetingsWithUserQuery_Data_Companion_Mapper_inlined_invoke_1 : ResponseFieldMapper<MeetingsWithUserQuery.Data> {
  /**
   * Adds no logic beyond forwarding the reader.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.Data =
      MeetingsWithUserQuery.Data.invoke(responseReader)
}
