/*
 * Describes one GraphQL query for the Apollo client that fetches a single planning entry by id,
 * under the alias session, and turns the JSON reply into typed objects. The id given at
 * construction feeds both the variables map and the marshaller that writes it as an ID scalar.
 * composeRequestBody combines these with the minified query document. Parsing copies bytes into an
 * okio Buffer and passes them to SimpleOperationResponseParser, which calls back into
 * responseFieldMapper, so Data, Session and Fragments each read their fields from the reader in
 * turn, while their marshallers write those fields back in the same order.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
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
 * Equality and hashing come only from id, the sole constructor property, so two queries for the
 * same id compare equal.
 */
data class SimpleSessionQuery(
  val id: String
) : Query<SimpleSessionQuery.Data, SimpleSessionQuery.Data, Operation.Variables> {
  /**
   * Built once per instance and captures id; Transient keeps this object out of Java serialization
   * of the query.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    public override fun valueMap(): Map<String, Any> {
      val result: MutableMap<String, Any> = LinkedHashMap()
      result.put("id", id)
      return result
    }

    public override fun marshaller(): InputFieldMarshaller {
      // Writes id through the ID custom scalar, so the ScalarTypeAdapters passed when composing
      // decide how the value is encoded.
      return InputFieldMarshaller { writer ->
        writer.writeCustom("id", CustomType.ID, id)
      }
    }
  }

  override fun operationId(): String {
    return OPERATION_ID
  }

  override fun queryDocument(): String {
    return QUERY_DOCUMENT
  }

  /**
   * Returns the parsed data unchanged, because the query's data type and wrapped type are the same
   * Data class.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return ResponseFieldMapper { Data.invoke(it) }
  }

  override fun variables(): Operation.Variables {
    return variables
  }

  override fun composeRequestBody(): ByteString {
    // Uses the defaults of no automatic persisted queries and the full query document included,
    // with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    // Copies the bytes into a fresh okio Buffer, so both byte-string overloads end in the
    // BufferedSource parser below.
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      {
    // Hands this operation to the parser, which uses responseFieldMapper to build Data from the
    // JSON body.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  }

  data class Data(
    val session: Session
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], session.marshaller())
      }
    }

    companion object {
      /**
       * Describes the session alias for the Core_planning field, with its _id argument bound to
       * the id variable; false marks the field as non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("session", "Core_planning",
        mapOf("_id" to mapOf("kind" to "Variable", "variableName" to "id")), false,
        null))

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { Data.invoke(it) }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! makes a null or missing session throw NullPointerException instead of producing
        // Data without a session.
        val session = reader.readObject<Session>(RESPONSE_FIELDS[0]) {
              Session.invoke(it)
            }!!
        return Data(session)
      }
    }
  }

  /**
   * __typename defaults to Core_Planning only for hand-built instances; parsed instances take the
   * value from the reply.
   */
  data class Session(
    val __typename: String = "Core_Planning",

    val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Fragment fields are written after __typename on the same writer, matching the order in
        // which invoke reads them.
        fragments.marshaller().marshal(writer)
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null))

      fun Mapper(): ResponseFieldMapper<Session> = ResponseFieldMapper { Session.invoke(it) }

      operator fun invoke(reader: ResponseReader): Session {
        // Reads __typename first, then Fragments reads the fragment's fields from this same reader
        // rather than from a nested object.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments.invoke(reader)
        return Session(__typename, fragments)
      }
    }

    data class Fragments(
      val session: com.dravono.apps.android.coreapi.fragment.Session
    ) {
      public fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer -> writer.writeFragment(session.marshaller()) }
      }

      companion object {
        /**
         * A single fragment entry keyed on __typename, which readFragment uses to pull the Session
         * fragment from the current object.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null))

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { Fragments.invoke(it) }

        operator fun invoke(reader: ResponseReader): Fragments {
          // !! throws if the reader yields no fragment, so every parsed Session carries its
          // fragment data.
          val session = reader.readFragment<com.dravono.apps.android.coreapi.fragment.Session>(
              RESPONSE_FIELDS[0]) {
                com.dravono.apps.android.coreapi.fragment.Session.invoke(it)
              }!!
          return Fragments(session)
        }
      }
    }
  }

  companion object {
    /**
     * trimMargin strips each line up to its | and ${'$'} yields a literal dollar sign; minify then
     * compacts the text once, when the companion initialises, for reuse by every request body.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
      |query SimpleSessionQuery(${'$'}id: ID!) {
      |  session: Core_planning(_id: ${'$'}id) {
      |    __typename
      |    ...Session
      |  }
      |}
      |fragment Session on Core_Planning {
      |  __typename
      |  id: _id
      |  title
      |  beginsAt(format: ISO8601)
      |  endsAt(format: ISO8601)
      |  evaluation {
      |    __typename
      |    grade
      |    comment
      |  }
      |  event {
      |    __typename
      |    ...EventBasicInfo
      |  }
      |}
      |fragment EventBasicInfo on Core_Event {
      |  __typename
      |  id: _id
      |  title
      |  beginsAt(format: ISO8601)
      |  bannerUrl
      |  endsAt(format: ISO8601)
      |  type
      |  timezone
      |  contents {
      |    __typename
      |    views {
      |      __typename
      |      ...MyVisitEventView
      |    }
      |  }
      |  userStatus {
      |    __typename
      |    isAdmin
      |    isAttending
      |  }
      |  canRegister
      |  ticketUrl
      |  community {
      |    __typename
      |    id
      |  }
      |}
      |fragment MyVisitEventView on Core_EventMyVisitView {
      |  __typename
      |  tabs
      |}
    """.trimMargin())

    const val OPERATION_ID: String =
        "1e484de4a69752ec06829447ea1bbde659c806dcc8fd7de751b8f7e17e8c2d38"

    /**
     * Returned by name() as the name that identifies this query.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String {
        return "SimpleSessionQuery"
      }
    }
  }
}
