/*
 * Serializes an ID filter as GraphQL input: the operation goes out as its raw string, and each ID
 * as the ID scalar.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_IdFilter(
  val operation: Core_FilterOperation,
  val ids: List<String>
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("operation", operation.rawValue)
    // IDs are written in list order, duplicates included.
    writer.writeList("ids") { listItemWriter ->
      ids.forEach { value ->
        listItemWriter.writeCustom(CustomType.ID, value)
      }
    }
  }
}
