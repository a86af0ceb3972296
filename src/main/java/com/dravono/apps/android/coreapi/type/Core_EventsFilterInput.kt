/*
 * Describes an events filter that Apollo serializes as a GraphQL input object. The marshaller
 * writes only fields whose Input is defined, so absent ones are left out rather than sent as null.
 * OR and AND hold nested filters of the same type, and each one is written through its own
 * marshaller, so a filter tree of any depth serializes recursively.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventsFilterInput(
  val timeStatus: Input<Core_EventStatusEnum> = Input.absent(),
  val isOrganizationMember: Input<Boolean> = Input.absent(),
  val oR: Input<List<Core_EventsFilterInput>> = Input.absent(),
  val aND: Input<List<Core_EventsFilterInput>> = Input.absent()
  ) : InputType {

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (this.timeStatus.defined) {
      writer.writeString("timeStatus", this.timeStatus.value?.rawValue)
    }
    if (this.isOrganizationMember.defined) {
      writer.writeBoolean("isOrganizationMember", this.isOrganizationMember.value)
    }
    if (this.oR.defined) {
      // A list that is defined but null is written as null; otherwise each nested filter becomes
      // one object item, and an empty list gives an empty array.
      writer.writeList("OR", this.oR.value?.let{ value_ -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          value_.forEach {value__ -> listItemWriter.writeObject(value__.marshaller()) }
        }

      } })
    }
    if (this.aND.defined) {
      writer.writeList("AND", this.aND.value?.let{ value_ -> object : InputFieldWriter.ListWriter {
        override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
          value_.forEach {value__ -> listItemWriter.writeObject(value__.marshaller()) }
        }

      } })
    }
  }
}
