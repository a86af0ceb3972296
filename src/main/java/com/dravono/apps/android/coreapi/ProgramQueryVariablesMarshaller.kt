/*
 * Writes ProgramQuery's one variable, programId, as a value of the custom ID type so the query can
 * be sent with it.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class ProgramQueryVariablesMarshaller(
  private val query: `ProgramQuery`
) : InputFieldMarshaller {
  override fun marshal(writer: InputFieldWriter) {
    writer.writeCustom("programId", CustomType.ID, query.programId)
  }
}
