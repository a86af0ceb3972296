package com.dravono.apps.android.coreapi.fragment

import c3.ResponseField
import preconditions.ResponseFieldMapper
import preconditions.ResponseFieldMarshaller
import preconditions.ResponseReader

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
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(ResponseField.i(
        "__typename", "__typename", null, false, null), ResponseField.i("code",
        "code", null, false, null), ResponseField.i("message", "message", null, false,
        null))

    val FRAGMENT_DEFINITION: String = """
        fragment PayloadError on Core_PayloadError {
          __typename
          code
          message
        }""".trimIndent()

    operator fun invoke(reader: ResponseReader): PayloadError = PayloadError(
      __typename = reader.c(RESPONSE_FIELDS[0])!!,
      code = reader.c(RESPONSE_FIELDS[1])!!,
      message = reader.c(RESPONSE_FIELDS[2])!!
    )

    fun Mapper(): ResponseFieldMapper<PayloadError> = ResponseFieldMapper { invoke(it) }
  }
}
