/*
 * Serializes an address argument: marshaller always writes type as its raw string, then writes
 * each of the six optional text fields only when its Input is defined. Fields left at the
 * Input.absent() default are left out of the output entirely rather than written as null.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_AddressInput(
  val type: Core_AddressEnum,
  val street: Input<String?> = Input.absent(),
  val city: Input<String?> = Input.absent(),
  val zipCode: Input<String?> = Input.absent(),
  val state: Input<String?> = Input.absent(),
  val country: Input<String?> = Input.absent(),
  val place: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // rawValue is written unchanged, so passing UNKNOWN__ sends the literal string UNKNOWN__.
      writer.writeString("type", type.rawValue)
      if (street.defined) {
        writer.writeString("street", street.value)
      }
      if (city.defined) {
        writer.writeString("city", city.value)
      }
      if (zipCode.defined) {
        writer.writeString("zipCode", zipCode.value)
      }
      if (state.defined) {
        writer.writeString("state", state.value)
      }
      if (country.defined) {
        writer.writeString("country", country.value)
      }
      if (place.defined) {
        writer.writeString("place", place.value)
      }
    }
  }
}
