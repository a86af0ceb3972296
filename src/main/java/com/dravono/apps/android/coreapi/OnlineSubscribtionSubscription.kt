/*
 * Defines a GraphQL subscription that sends a JWT variable and turns each pushed event into a
 * Chat_channelUserActivity holding a typename and an id. The outer class supplies the minified
 * document, the operation id and the name. Its variables object marshals jwtToken as a custom
 * scalar into the request body. Each incoming payload goes through parse, which hands this
 * operation to SimpleOperationResponseParser. The parser then calls responseFieldMapper to build
 * Data, and Data reads the nested object through RESPONSE_FIELDS. Each marshaller walks the same
 * field arrays to write the objects back out.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Subscription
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

data class OnlineSubscribtionSubscription(
  public val jwtToken: String
) : Subscription<OnlineSubscribtionSubscription.Data, OnlineSubscribtionSubscription.Data, Operation.Variables> {
  public override fun variables(): Operation.Variables = variables

  /**
   * The anonymous object reads jwtToken from the enclosing instance whenever it is called, so both
   * of its methods reflect the constructor value.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // writeCustom with CHAT_JWTTOKEN lets the supplied scalar type adapters decide how the token
    // is encoded in JSON.
    public override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeCustom("jwtToken", CustomType.CHAT_JWTTOKEN, jwtToken)
      }

    // Gives the raw String under the same key that the query document references as $jwtToken.
    public override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        put("jwtToken", jwtToken)
      }
}

  public override fun operationId(): String = OPERATION_ID

  public override fun name(): OperationName = OPERATION_NAME

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data is both the response type and the wrapped type, so it passes through unchanged.
   */
  public override fun wrapData(data: Data?): Data? = data

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> =
      ResponseFieldMapper.invoke { responseReader ->
        Data(responseReader)
  }

  /**
   * The parser uses this operation's responseFieldMapper, and so Data.invoke, to build the typed
   * result.
   */
  @Throws(IOException::class)
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The ByteString is written into a fresh okio Buffer so it can be read as a BufferedSource.
   */
  @Throws(IOException::class)
  public override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  public override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  public override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The false and true follow the three-argument overload's order: automatic persisted queries are
   * off and the full query document is included.
   */
  public override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  public override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  public data class Data(
    public val chat_channelUserActivity: Chat_channelUserActivity
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0],
                chat_channelUserActivity.marshaller())
      }

    public companion object {
      /**
       * The argument map marks jwtToken as a variable reference, so it is resolved from the
       * operation's variables rather than sent as a literal. The false makes the field
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Chat_channelUserActivity",
              "Chat_channelUserActivity", mapOf<String, Any>("jwtToken" to mapOf<String, Any>("kind"
          to "Variable", "variableName" to "jwtToken")), false, null)
      )

      public operator fun invoke(reader: ResponseReader): Data {
          // The !! throws NullPointerException if the payload carries null for the object.
          return Data(reader.readObject<Chat_channelUserActivity>(RESPONSE_FIELDS[0]) {reader ->
              Chat_channelUserActivity.invoke(reader)}!!)
       }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { responseReader ->
          Data(responseReader)
        }

    }
  }

  public data class Chat_channelUserActivity(
    public val __typename: String = "Chat_ChannelUser",
    public val id: String
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast is required by writeCustom and holds because index 1 is built with
        // forCustomType. Reordering the array would break it.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null)
      )

      public operator fun invoke(reader: ResponseReader): Chat_channelUserActivity  {
          // Fields are read in array order, typename then id. A null for either throws through !!.
          return Chat_channelUserActivity(reader.readString(RESPONSE_FIELDS[0])!!, reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!)
       }

      public fun Mapper(): ResponseFieldMapper<Chat_channelUserActivity> = ResponseFieldMapper.invoke { responseReader ->
          Chat_channelUserActivity.invoke(responseReader)
        }

    }
  }

  public companion object {
    public const val OPERATION_ID: String =
        "cb62bf2d2220d11bdb2f3cea0f95229fb03979303b77050545f49088d4abea8e"

    /**
     * trimMargin strips the leading pipes, ${'$'} yields a literal dollar sign instead of Kotlin
     * interpolation, and minify then compacts the text.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |subscription OnlineSubscribtion(${'$'}jwtToken: Chat_JWTToken!) {
        |  Chat_channelUserActivity(jwtToken: ${'$'}jwtToken) {
        |    __typename
        |    id
        |  }
        |}
        """.trimMargin())

    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = "OnlineSubscribtion"
    }
  }
}
