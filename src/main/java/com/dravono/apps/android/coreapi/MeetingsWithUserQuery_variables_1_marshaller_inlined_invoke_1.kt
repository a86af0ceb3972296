package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2
import java.io.IOException

/**
 * Writes the query's user and event ids as variables.
 */
public class MeetingsWithUserQuery_variables_1_marshaller_inlined_invoke_1(
  private val query: MeetingsWithUserQuery) : f_2 {
  @Throws(IOException::class)
  public override fun marshal(writer: g_2) {
    // Variable names must match those declared in the query text, or the server rejects them.
    writer.b("userId", CustomType.ID, query.userId)
    // Both ids are written as the ID custom type so the scalar adapter formats them alike.
    writer.b("eventId", CustomType.ID, query.eventId)
  }
}
