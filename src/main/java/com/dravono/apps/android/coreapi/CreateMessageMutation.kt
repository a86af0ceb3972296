/*
 * Sends an Apollo GraphQL mutation to the Core_createMessage field with a required message input
 * and an optional recipient ID, email and event ID, and reads back only the result's __typename.
 * The variables object turns the constructor values into request variables, and composeRequestBody
 * passes the whole operation to OperationRequestBodyComposer. On the way back, parse hands the
 * response to SimpleOperationResponseParser, which uses Data.Mapper to build Data and its nested
 * Core_createMessage from a ResponseReader. The ByteString and default-adapter parse overloads all
 * end in the BufferedSource overload.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.type.Core_MessageInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Properties left as Input.absent() are dropped from both the marshalled variables and valueMap.
 * An Input that is defined but holds null is still written, with a null value.
 */
data class CreateMessageMutation(
    val input: Core_MessageInput,
    val to: Input<String> = Input.absent(),
    val email: Input<String> = Input.absent(),
    val eventId: Input<String> = Input.absent()
) :
    Mutation<CreateMessageMutation.Data, CreateMessageMutation.Data, Operation.Variables> {
  /**
   * Built once per instance and returned by variables(). It reads the constructor properties when
   * called rather than holding copies, and it is left out of Java serialization.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // input is non-optional, so it is always written, as a nested object through its own
        // marshaller.
        writer.writeObject("input", input.marshaller())
        // Optional inputs are only sent when they were explicitly defined.
        if (to.defined) {
          // to and eventId go through the ID custom type so the ID scalar adapter serializes them,
          // while email is a plain string. This matches the declarations $to: ID, $email: String
          // and $eventId: ID in QUERY_DOCUMENT.
          writer.writeCustom("to", CustomType.ID, to.value)
          }
        if (email.defined) {
          writer.writeString("email", email.value)
          }
        if (eventId.defined) {
          writer.writeCustom("eventId", CustomType.ID, eventId.value)
          }
          }
          }

    // Follows the same defined-only rule as the marshaller. Here, though, "input" maps to the
    // Core_MessageInput object itself, not to its marshalled form. For example, with only email
    // defined the map holds exactly the keys input and email.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["input"] = input
      if (to.defined) {
        result["to"] = to.value
        }
        if (email.defined) {
          result["email"] = email.value
          }
          if (eventId.defined) {
            result["eventId"] = eventId.value
            }
            return result
            }
            }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type of this operation, so it passes through unchanged.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = Data.Mapper()

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Uses autoPersistQueries false and withQueryDocument true, so the full minified query text goes
   * into the body.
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

  /**
   * The mutation selects only __typename. The default value applies only when this is constructed
   * directly, because the reader path always passes the value read.
   */
  data class Core_createMessage(
    public val __typename: String = "Core_MessageUnion"
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      }

      companion object {
        private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null)
            )

            /**
             * The field is declared non-optional, so a null __typename from the reader throws a
             * NullPointerException at the !! here.
             */
            public operator fun invoke(reader: ResponseReader): Core_createMessage =
              Core_createMessage(
                  __typename = reader.readString(RESPONSE_FIELDS[0])!!
                  )

            public fun Mapper(): ResponseFieldMapper<Core_createMessage> = ResponseFieldMapper {
              reader ->
              invoke(reader)
                  }
                  }
                  }

                  data class Data(
                    val core_createMessage: Core_createMessage?
                    ) : Operation.Data {
                      /**
                       * core_createMessage may be null, and the field is declared optional, so a
                       * null result is written as a null object.
                       */
                      public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
                        writer.writeObject(RESPONSE_FIELDS[0], core_createMessage?.marshaller())
                        }

                        companion object {
                          /**
                           * Each key is the server argument name and variableName points to an
                           * operation variable. The names differ for two of them: toEmail takes
                           * email, and messageData takes input.
                           */
                          private val RESPONSE_FIELDS: kotlin.Array<ResponseField> = arrayOf(
                              ResponseField.forObject("Core_createMessage", "Core_createMessage", mapOf<String, Any>(
                              "toEmail" to mapOf<String, Any>(
                              "kind" to "Variable",
                              "variableName" to "email"
                              ),
                              "messageData" to mapOf<String, Any>(
                              "kind" to "Variable",
                              "variableName" to "input"
                              ),
                              "to" to mapOf<String, Any>(
                              "kind" to "Variable",
                              "variableName" to "to"
                              ),
                              "eventId" to mapOf<String, Any>(
                              "kind" to "Variable",
                              "variableName" to "eventId"
                              )
                              ), true, null)
                              )

                              /**
                               * The lambda builds the nested Core_createMessage from the reader it
                               * receives. A null field leaves core_createMessage null.
                               */
                              public operator fun invoke(reader: ResponseReader): Data =
                                Data(
                                    core_createMessage = reader.readObject<Core_createMessage>(RESPONSE_FIELDS[0]) { reader
                                    ->
                                    Core_createMessage(reader)
                                    }
                                    )

                              public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
                                reader ->
                                invoke(reader)
                                    }
                                    }
                                    }

                                    public companion object {
                                      /**
                                       * Returned by operationId(), for use where the operation is
                                       * identified by id instead of by its full text.
                                       */
                                      const val OPERATION_ID: String =
                                              "185743563dd81d217e6ee5588902c6a06db448e0802c05c3867cd5b031745d1a"

                                              /**
                                               * Minified once, when the companion is initialized.
                                               * The variable names declared here must match the
                                               * keys written by the variables marshaller and the
                                               * variableName entries in Data's argument map.
                                               */
                                              val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
                                                      "mutation CreateMessageMutation(\$input: Core_MessageInput!, \$to: ID, \$email: String," +
                                                              " \$eventId: ID) {\n  Core_createMessage(toEmail: \$email, messageData: \$input," +
                                                              " to: \$to, eventId: \$eventId) {\n    __typename\n  }\n}")

              /**
               * Returned by name(). The name is the same as the operation name in QUERY_DOCUMENT.
               */
              val OPERATION_NAME: OperationName = object : OperationName {
                override fun name(): String = "CreateMessageMutation"
                }
                }
                }
