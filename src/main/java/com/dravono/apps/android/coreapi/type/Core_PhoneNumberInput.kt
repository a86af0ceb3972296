package com.dravono.apps.android.coreapi.type

import graphql.GraphQLInput
import graphql.InputType
import preconditions.InputFieldMarshaller

/**
 * A structure to define a phone number
 */
data class Core_PhoneNumberInput(
  val type: Core_PhoneNumberEnum,
  /**
   * the phone country code
   */
  val countryCode: GraphQLInput<Int?> = GraphQLInput.absent(),
  /**
   * phone number
   */
  val number: GraphQLInput<String?> = GraphQLInput.absent()
) : InputType {
  /**
   * The type is always written because it is required.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeString("type", type.rawValue)
    // An absent field is left out of the written input entirely, while a defined null is still
    // written, so the server can tell "unset" from "cleared".
    if (countryCode.defined) {
      writer.writeInt("countryCode", countryCode.value)
    }
    if (number.defined) {
      writer.writeString("number", number.value)
    }
  }
}
