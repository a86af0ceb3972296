/*
 * Defines an Apollo GraphQL mutation that updates an event person's custom fields and gets back a
 * payload with an optional list of errors. The variables object supplies the request's two inputs.
 * OperationRequestBodyComposer builds the request body from the operation id, the minified query
 * document and those variables. SimpleOperationResponseParser reads the response through
 * Data.Mapper, which reads Core_updateEventPerson and then each Error. Each nested class has a
 * marshaller that writes its fields in RESPONSE_FIELDS order and an invoke that reads them back by
 * the same indices, so the two must stay in step.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_CustomFieldUnionInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

data class UpdateEventPersonMutation(val eventPersonId: String, val fields: List<Core_CustomFieldUnionInput>) :
        Mutation<UpdateEventPersonMutation.Data, UpdateEventPersonMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The keys must match the $-variable names in QUERY_DOCUMENT, and the variableName entries in
    // Data.RESPONSE_FIELDS point back to these same keys.
    override fun valueMap(): Map<String, Any?> = mapOf<String, Any?>(
        "eventPersonId" to eventPersonId,
        "fields" to fields)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("eventPersonId", CustomType.ID, eventPersonId)
      // Each input item writes itself through its own marshaller. An empty list writes an empty
      // array, which the non-null list type in the query document accepts.
      writer.writeList("fields") { listItemWriter ->
        fields.forEach { field ->
          listItemWriter.writeObject(field.marshaller())
        }
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  override fun variables(): Operation.Variables = variables

  /**
   * Data serves as both the operation data and the wrapped type, so the data is passed through
   * unchanged, including null.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer and delegates to the BufferedSource overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Matching the named parameters of the three-argument overload, false turns off
   * autoPersistQueries and true includes the full query document, so the default request sends the
   * whole text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  data class Data(val core_updateEventPerson: Core_updateEventPerson) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_updateEventPerson.marshaller())
    }

    companion object {
      /**
       * The "input" argument map is what ties the schema's input fields to the variables. For
       * example, customFields is filled from the "fields" variable, not from a variable of the
       * same name. Optional is false, so the payload is non-null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_updateEventPerson", "Core_updateEventPerson", mapOf<String, Any>(
              "input" to mapOf<String, Any>(
                  "eventPersonId" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "eventPersonId"),
                  "customFields" to mapOf<String, Any>(
                      "kind" to "Variable",
                      "variableName" to "fields"))), false, null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        @Suppress("UNCHECKED_CAST")
        return Data(
            core_updateEventPerson =
              reader.readObject<Core_updateEventPerson>(RESPONSE_FIELDS[0]) {
                Core_updateEventPerson.invoke(it)
              }!!
            )
      }
    }
  }

  data class Core_updateEventPerson(val __typename: String = "Core_UpdateEventPersonPayload", val errors: List<Error>?) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // errors may be null. writeList still receives it, and the check inside the lambda skips
      // writing items in that case.
      writer.writeList(RESPONSE_FIELDS[1], errors) { list, listItemWriter ->
        if (list!=null) {
          for (item in list) {
            listItemWriter.writeObject(item.marshaller())
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("errors", "errors", null, true, null))

      fun Mapper(): ResponseFieldMapper<Core_updateEventPerson> = ResponseFieldMapper.invoke { responseReader
          ->
        invoke(responseReader)
      }

      operator fun invoke(reader: ResponseReader): Core_updateEventPerson {
        @Suppress("UNCHECKED_CAST")
        return Core_updateEventPerson(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            errors = reader.readList<Error>(RESPONSE_FIELDS[1]) { listItemReader ->
              listItemReader.readObject<Error> { objectReader ->
                Error.invoke(objectReader)
              }
            }?.map { it!! }
            )
      }
    }
  }

  data class Error(val __typename: String = "Core_PayloadError", val code: String, val message: String) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], code)
      writer.writeString(RESPONSE_FIELDS[2], message)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("code", "code", null, false, null),
          ResponseField.forString("message", "message", null, false, null))

      fun Mapper(): ResponseFieldMapper<Error> = ResponseFieldMapper.invoke { responseReader ->
        invoke(responseReader)
      }

      /**
       * All three strings are required. A missing value throws at its !!, so a partial error
       * object is never built.
       */
      operator fun invoke(reader: ResponseReader): Error = Error(
            __typename = reader.readString(RESPONSE_FIELDS[0])!!,
            code = reader.readString(RESPONSE_FIELDS[1])!!,
            message = reader.readString(RESPONSE_FIELDS[2])!!
            )
    }
  }

  companion object {
    /**
     * operationId() returns this string as the identifier the composer attaches to requests.
     */
    const val OPERATION_ID: String =
        "c707977d0cda9933e9899863df15151d52ebce68d92f7580c464e869af29527f"

    /**
     * The \$ escapes stop Kotlin from interpolating the GraphQL variables. minify compacts the
     * whitespace before the document is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateEventPersonMutation(\$eventPersonId: ID!, \$fields: [Core_CustomFieldUnionInput!]!) {\n"
            + "  Core_updateEventPerson(input: {eventPersonId: \$eventPersonId, customFields: \$fields}) {\n"
            + "    __typename\n"
            + "    errors {\n"
            + "      __typename\n"
            + "      code\n"
            + "      message\n"
            + "    }\n"
            + "  }\n"
            + "}"
      )

    val OPERATION_NAME: OperationName = object : OperationName {
      // This name must equal the mutation name declared in QUERY_DOCUMENT.
      override fun name(): String = "UpdateEventPersonMutation"
    }
  }
}
