/*
 * Serializes an optional start and end date into GraphQL input. Each is written as the
 * CORE_DATETIME custom scalar only when its Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input for defining a Date Range
 */
data class Core_DateRangeInput(
  /**
   * Start date
   */
  val start: Input<String?> = Input.absent(),
  /**
   * End date
   */
  val end: Input<String?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // The string is passed on as given, and no order between start and end is checked here.
      if (start.defined) {
        writer.writeCustom("start", CustomType.CORE_DATETIME, start.value)
      }
      if (end.defined) {
        writer.writeCustom("end", CustomType.CORE_DATETIME, end.value)
      }
    }
  }
}
