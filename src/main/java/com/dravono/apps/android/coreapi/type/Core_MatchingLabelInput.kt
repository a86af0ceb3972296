/*
 * Serializes a matching label as GraphQL input with two required fields: the label kind as its
 * enum raw string, and the plain text value.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class Core_MatchingLabelInput(
  val type: Core_MatchingLabelEnum,
  val value: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString("type", type.rawValue)
    writer.writeString("value", value)
  }
}
