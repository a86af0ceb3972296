/*
 * Writes a phone number as GraphQL input fields, always sending the type and sending the country
 * code and number only when they were set.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * A structure to define a phone number
 */
data class Core_PhoneNumberInput(
  val type: Core_PhoneNumberEnum,
  /**
   * the phone country code
   */
  val countryCode: Input<Int?> = Input.absent(),
  /**
   * phone number
   */
  val number: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
    writer->
    writer.writeString("type", type.rawValue)
    // An absent field is left out entirely, while a defined field whose value is null is still
    // written.
    if (countryCode.defined) {
      writer.writeInt("countryCode", countryCode.value)
    }
    if (number.defined) {
      writer.writeString("number", number.value)
    }
  }
}
