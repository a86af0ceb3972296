/*
 * Mapper for the whole query response, following the same path as the Data companion mapper: the
 * reader goes to Data.invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class MeetingsWithUserQuery_responseFieldMapper_inlined_invoke_1 : ResponseFieldMapper<MeetingsWithUserQuery.Data> {
  /**
   * Returns the parsed Data unchanged.
   */
  public override fun map(responseReader: ResponseReader): MeetingsWithUserQuery.Data =
      MeetingsWithUserQuery.Data.invoke(responseReader)
}
