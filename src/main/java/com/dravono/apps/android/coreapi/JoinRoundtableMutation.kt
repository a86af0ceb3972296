/*
 * Defines a GraphQL mutation that joins a roundtable room by id and maps the reply into nested
 * data classes. The outer class supplies the query text, operation id, name and variables to
 * Apollo's request composer, and its parse methods hand the response to Apollo's parser. Reading
 * runs from Data through Core_joinRoundtableRoom to RoomData, each step through a companion invoke
 * over a ResponseReader. The marshallers reverse that path and write each object back field by
 * field in the same order its RESPONSE_FIELDS array lists them.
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
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Data serves as both the raw and the wrapped result type, so no conversion step sits between
 * parsing and the caller.
 */
data class JoinRoundtableMutation(
  val roundtableId: String
) : Mutation<JoinRoundtableMutation.Data, JoinRoundtableMutation.Data, Operation.Variables> {


  override fun operationId(): String  = OPERATION_ID

  override fun queryDocument(): String  = QUERY_DOCUMENT

  /**
   * This is an identity function, which is what lets Data fill both generic slots.
   */
  override fun wrapData(data: Data?): Data?  = data

  override fun name(): OperationName  = OPERATION_NAME

  override fun variables(): Operation.Variables  = variables

  /**
   * Each parse builds the root object through Data's companion invoke, which in turn drives the
   * nested readers.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data>  = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  /**
   * All the other parse overloads end here, passing this operation so the parser can use its field
   * mapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The bytes are copied into an in-memory Buffer so the BufferedSource overload can read them.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>  =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data>  = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data>  = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The flags false and true mean no persisted-query extension is asked for and the full query
   * document goes into the body.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString  =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString  =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * This overload lets the caller choose both flags, for example sending only the operation id
   * once the server knows the query.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString  = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The key must match the $roundtableId name declared in QUERY_DOCUMENT, or the server sees an
    // unbound variable.
    override fun valueMap(): Map<String, Any?>  = mutableMapOf<String, Any?>().apply {
      put("roundtableId", roundtableId)
          }

    // The value is written as the ID custom scalar, so any adapter registered for ID in
    // ScalarTypeAdapters is applied.
    override fun marshaller(): InputFieldMarshaller  = InputFieldMarshaller{ writer->
      writer.writeCustom("roundtableId", CustomType.ID, roundtableId)
          }
  }

  companion object {
    const val OPERATION_ID: String = "f7b621b9f5f807b27a600f610ee0465a41c156895da3513967043304f2abbc96"

    /**
     * trimMargin removes everything up to each leading '|', and ${'$'} yields a literal dollar
     * sign inside the raw string. The minifier then compacts the text before it is sent.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |mutation JoinRoundtableMutation(${'$'}roundtableId: ID!) {
        |  Core_joinRoundtableRoom(input: {entityId: ${'$'}roundtableId}) {
        |    __typename
        |    didJoin
        |    roomData {
        |      __typename
        |      ... on Core_VonageRoundtableRoomData {
        |        apiKey
        |        sessionId
        |        token
        |      }
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * The name returned here matches the operation name written in the query document.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String  = "JoinRoundtableMutation"
    }
  }

  data class Data(
    val core_joinRoundtableRoom: Core_joinRoundtableRoom
  ) : Operation.Data {

    /**
     * The nested object writes itself through its own marshaller under the single root field.
     */
    override fun marshaller(): ResponseFieldMarshaller  = ResponseFieldMarshaller { writer->
      writer.writeObject(RESPONSE_FIELDS[0], core_joinRoundtableRoom.marshaller())
          }

    companion object {
      /**
       * The argument map marks entityId as a Variable reference to roundtableId rather than a
       * literal. This lets Apollo resolve the actual value from the operation's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("Core_joinRoundtableRoom", "Core_joinRoundtableRoom", mapOf<String, Any?>(
            "input" to mapOf<String, Any?>(
              "entityId" to mapOf<String, Any?>(
                "kind" to "Variable",
                "variableName" to "roundtableId"))), false, null)
      )

      /**
       * The !! throws NullPointerException if the server returns a null or missing root object,
       * since the field is declared non-nullable.
       */
      operator fun invoke(reader: ResponseReader): JoinRoundtableMutation.Data  = reader.run {
        Data(
          core_joinRoundtableRoom = readObject<Core_joinRoundtableRoom>(RESPONSE_FIELDS[0]) { reader ->
            Core_joinRoundtableRoom(reader)
                  }!!
        )
      }

      /**
       * It returns the same mapping as the outer responseFieldMapper, for callers that need a
       * standalone mapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data(responseReader)
        }
      }
    }
  }

  data class Core_joinRoundtableRoom(
    val __typename: String = "Core_JoinRoundtableRoomPayload",
    val didJoin: Boolean,
    val roomData: RoomData?
  ) {

    /**
     * Indexes 0 to 2 line up with the entries of RESPONSE_FIELDS below, so reordering that array
     * changes what each write refers to.
     */
    fun marshaller(): ResponseFieldMarshaller  = ResponseFieldMarshaller{ writer->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeBoolean(RESPONSE_FIELDS[1], didJoin)
      // A null roomData is passed through as a null marshaller, matching the nullable flag on the
      // field.
      writer.writeObject(RESPONSE_FIELDS[2], roomData?.marshaller())
          }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forBoolean("didJoin", "didJoin", null, false, null),
          ResponseField.forObject("roomData", "roomData", null, true, null)
      )

      /**
       * Only roomData is read without !!, so a join that returns no room data still parses, with
       * roomData null.
       */
      operator fun invoke(reader: ResponseReader): JoinRoundtableMutation.Core_joinRoundtableRoom  = reader.run {
       Core_joinRoundtableRoom(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          didJoin = readBoolean(RESPONSE_FIELDS[1])!!,
          roomData = readObject<RoomData>(RESPONSE_FIELDS[2]) { reader ->
            RoomData(reader)
                  }
        )
           }

      fun Mapper(): ResponseFieldMapper<JoinRoundtableMutation.Core_joinRoundtableRoom> {
        return ResponseFieldMapper { responseReader ->
          JoinRoundtableMutation.Core_joinRoundtableRoom(responseReader)
        }
      }
    }
  }

  data class RoomData(
    val __typename: String = "Core_RoundtableRoomData",
    val asCore_VonageRoundtableRoomData: AsCore_VonageRoundtableRoomData?
  ) {

    /**
     * The fragment writes its own fields, including its own __typename, when present.
     */
    fun marshaller(): ResponseFieldMarshaller  = ResponseFieldMarshaller{ writer->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeFragment(asCore_VonageRoundtableRoomData?.marshaller())
          }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_VonageRoundtableRoomData"))))
      )

      /**
       * For example, a reply whose __typename is some other room data type produces RoomData with
       * only __typename set.
       */
      operator fun invoke(reader: ResponseReader): JoinRoundtableMutation.RoomData  = reader.run {
       RoomData(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          asCore_VonageRoundtableRoomData = readFragment<AsCore_VonageRoundtableRoomData>(RESPONSE_FIELDS[1]) { reader ->
            AsCore_VonageRoundtableRoomData(reader)
                  }
        )
           }

      fun Mapper(): ResponseFieldMapper<JoinRoundtableMutation.RoomData> {
        return ResponseFieldMapper { responseReader ->
          JoinRoundtableMutation.RoomData(responseReader)
        }
      }
    }
  }

  /**
   * This class fills the fragment slot of RoomData and exposes its marshaller through the shared
   * interface.
   */
  data class AsCore_VonageRoundtableRoomData(
    val __typename: String = "Core_VonageRoundtableRoomData",
    val apiKey: String,
    val sessionId: String,
    val token: String
  ) : RoomDatumCore_RoundtableRoomDatum {

    override fun marshaller(): ResponseFieldMarshaller  = ResponseFieldMarshaller{ writer->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], apiKey)
      writer.writeString(RESPONSE_FIELDS[2], sessionId)
      writer.writeString(RESPONSE_FIELDS[3], token)
          }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("apiKey", "apiKey", null, false, null),
          ResponseField.forString("sessionId", "sessionId", null, false, null),
          ResponseField.forString("token", "token", null, false, null)
      )

      /**
       * All four fields are required in the schema, so a null for any of them fails here with
       * NullPointerException rather than yielding a partial object.
       */
      operator fun invoke(reader: ResponseReader): JoinRoundtableMutation.AsCore_VonageRoundtableRoomData  = reader.run {
        AsCore_VonageRoundtableRoomData(
          __typename = readString(RESPONSE_FIELDS[0])!!,
          apiKey = readString(RESPONSE_FIELDS[1])!!,
          sessionId = readString(RESPONSE_FIELDS[2])!!,
          token = readString(RESPONSE_FIELDS[3])!!
        )
           }

      fun Mapper(): ResponseFieldMapper<JoinRoundtableMutation.AsCore_VonageRoundtableRoomData> {
        return ResponseFieldMapper { responseReader ->
          AsCore_VonageRoundtableRoomData(responseReader)
        }
      }
    }
  }

  /**
   * RoomData holds the concrete class, so the only implementation shown here is
   * AsCore_VonageRoundtableRoomData.
   */
  interface RoomDatumCore_RoundtableRoomDatum {
    fun marshaller(): ResponseFieldMarshaller
  }
}
