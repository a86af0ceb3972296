/*
 * Builds an activity filter argument for an Apollo GraphQL operation. Each of the three optional
 * fields is written by marshaller only when its Input is defined, so fields left at the
 * Input.absent() default are omitted rather than sent as null.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_ActivityFilterInput(
  val isSeen: Input<Boolean?> = Input.absent(),
  val shouldEventIdIn: Input<List<String>?> = Input.absent(),
  val createdAfter: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      if (isSeen.defined) {
        writer.writeBoolean("isSeen", isSeen.value)
      }
      if (shouldEventIdIn.defined) {
        // A defined but null list is passed on as a null list writer; each present item is written
        // using CustomType.ID.
        writer.writeList("shouldEventIdIn", shouldEventIdIn.value?.let { list ->
          InputFieldWriter.ListWriter { listItemWriter ->
            list.forEach { item ->
              listItemWriter.writeCustom(CustomType.ID, item)
            }
          }
        })
      }
      if (createdAfter.defined) {
        writer.writeCustom("createdAfter", CustomType.CORE_DATETIME, createdAfter.value)
      }
    }
  }
}
