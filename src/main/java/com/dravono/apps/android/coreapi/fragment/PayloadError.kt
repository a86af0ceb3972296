/*
 * Holds an error payload fragment made of a type name, a code and a message, read and written
 * through Apollo. The companion's RESPONSE_FIELDS array gives the positions that invoke reads from
 * and marshaller writes to, and Mapper wraps invoke for Apollo's parser.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class PayloadError(
  val __typename: String = "Core_PayloadError",
  val code: String,
  val message: String
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeString(RESPONSE_FIELDS[1], code)
    writer.writeString(RESPONSE_FIELDS[2], message)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString(
        "__typename", "__typename", null, false, null), ResponseField.forString("code",
        "code", null, false, null), ResponseField.forString("message", "message", null, false,
        null))

    val FRAGMENT_DEFINITION: String = """
        fragment PayloadError on Core_PayloadError {
          __typename
          code
          message
        }""".trimIndent()

    /**
     * Every field is declared non-null, so each read is asserted with !!. A missing code or
     * message throws rather than yielding an empty error.
     */
    operator fun invoke(reader: ResponseReader): PayloadError = PayloadError(
      __typename = reader.readString(RESPONSE_FIELDS[0])!!,
      code = reader.readString(RESPONSE_FIELDS[1])!!,
      message = reader.readString(RESPONSE_FIELDS[2])!!
    )

    fun Mapper(): ResponseFieldMapper<PayloadError> = ResponseFieldMapper { invoke(it) }
  }
}
