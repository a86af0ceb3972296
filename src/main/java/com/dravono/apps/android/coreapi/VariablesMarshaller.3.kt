package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.g_2

class VariablesMarshaller(
  private val query: `ProgramQuery`
) : f_2 {
  override fun marshal(writer: g_2) {
    // The key must match the query's variable name, and it is sent as the ID custom type.
    writer.b("programId", CustomType.ID, query.programId)
  }
}
