/*
 * Writes the query's variables: marshal emits userId and then eventId from the wrapped query, each
 * as the ID custom scalar.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

/**
 * Writes the query's user and event ids as variables.
 */
public class MeetingsWithUserQuery_variables_1_marshaller_inlined_invoke_1(
  private val query: MeetingsWithUserQuery) : InputFieldMarshaller {
  /**
   * Any IOException the writer throws is passed on to the caller, because nothing here catches it.
   */
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    // Both ids are written as CustomType.ID rather than as plain strings, so their encoding
    // follows the writer's handling of that scalar.
    writer.writeCustom("userId", CustomType.ID, query.userId)
    writer.writeCustom("eventId", CustomType.ID, query.eventId)
  }
}
