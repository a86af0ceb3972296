/*
 * Serializes the query's optional cursor variable through Apollo's InputFieldWriter, writing it
 * only when the caller defined it.
 */
package com.dravono.apps.android.coreapi.notifications

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class VariablesCursorMarshaller(
  private val `query`: NotificationsQuery,
) : InputFieldMarshaller {
  @Throws(IOException::class)
  public override fun marshal(writer: InputFieldWriter) {
    // An undefined cursor writes nothing; a defined but null cursor passes null to writeObject.
    if (query.cursor.defined) {
      writer.writeObject("cursor", query.cursor.value?.marshaller())
    }
  }
}
