/*
 * Serializes a meeting place as GraphQL input; both fields default to absent.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_MeetingPlaceInput(
  val _id: Input<String> = Input.absent(),
  val name: Input<String> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    if (_id.defined) {
      writer.writeCustom("_id", CustomType.ID, _id.value)
    }
    if (name.defined) {
      writer.writeString("name", name.value)
    }
  }
}
