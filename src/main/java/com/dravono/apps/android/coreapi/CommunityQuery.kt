/*
 * Builds a GraphQL query that looks up communities by a single ID, sends it through Apollo, and
 * turns the JSON reply into typed Kotlin objects. To build a request, `composeRequestBody` hands
 * the operation to `OperationRequestBodyComposer`, which reads the ID, document and `variables()`.
 * To read a reply, every `parse` overload ends in `SimpleOperationResponseParser`, which calls
 * `responseFieldMapper`. That builds `Data`, then `Core_communities`, then each `Node` and its
 * `Community` fragment. Each nested class also has a `marshaller` that writes its fields back in
 * the same order its `invoke` reads them, so reading and writing stay in step.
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
import com.dravono.apps.android.coreapi.fragment.Community
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The `id` is the only input. Because this is a data class, two queries built with the same `id`
 * compare equal.
 */
data class CommunityQuery(
  val id: String
) : Query<CommunityQuery.Data, CommunityQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * All three `composeRequestBody` overloads delegate to the same composer. The two shorter ones
   * fix `autoPersistQueries` to false and `withQueryDocument` to true, so the full query text is
   * always sent with them.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument,
      scalarTypeAdapters = scalarTypeAdapters
  )

  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT
  )

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(
      operation = this,
      autoPersistQueries = false,
      withQueryDocument = true,
      scalarTypeAdapters = scalarTypeAdapters
  )

  /**
   * No wrapping is needed: the operation's data type and its wrapped type are both `Data`.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data(responseReader)
  }

  /**
   * The `ByteString` overloads copy the bytes into an okio `Buffer` and fall through to the
   * `BufferedSource` overloads. Any overload without adapters uses `ScalarTypeAdapters.DEFAULT`.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(Buffer().write(byteString),
      ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Every `parse` path ends here, so changing how responses are parsed only needs to touch this
   * call.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The `"id"` key must match the `$id` variable declared in `QUERY_DOCUMENT`; a mismatch leaves
    // the server's variable unbound.
    override fun valueMap(): Map<String, Any?> = mutableMapOf(
      "id" to id
    )

    // `id` is written as the custom `ID` scalar, so the `scalarTypeAdapters` passed to
    // `composeRequestBody` decide how it is encoded.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer -> 
      writer.writeCustom("id", CustomType.ID, id)
    }
  }

  /**
   * `Node` is one entry of the connection's `nodes` list. Its own fields and its `Community`
   * fragment come from the same JSON object.
   */
  data class Node(
    val __typename: String = "Core_Community", 
    val fragments: Fragments
  ) {
    /**
     * `__typename` is written first and the fragment's fields follow on the same writer, in the
     * same order that `invoke` reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
            null, false, null),
        ResponseField.forString("__typename", "__typename",
            null, false, null)
      )

      /**
       * The `!!` means a reply with no `__typename` throws a `NullPointerException` instead of
       * yielding a `Node`.
       */
      operator fun invoke(reader: ResponseReader): Node = reader.run {
                val __typename: String = readString(RESPONSE_FIELDS[0])!!
          val fragments: Fragments = Fragments(reader)
                Node(__typename, fragments)
            }

      fun Mapper(): ResponseFieldMapper<Node> = object : ResponseFieldMapper<Node> {
        override fun map(responseReader: ResponseReader): Node = Node(responseReader)
      }
    }

    /**
     * `Fragments` wraps the `Community` fragment. The fragment reads its own fields from the
     * object that `Node` is reading.
     */
    data class Fragments(
      val community: Community
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
          writer.writeFragment(community.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename",
              null)
        )

                  operator fun invoke(reader: ResponseReader): Fragments = reader.run {
                  // `readFragment` hands a reader to the `Community` constructor. The `!!` makes
                  // parsing fail if no fragment is produced.
                  val community: Community = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                Community(reader) 
              }!!
                    Fragments(community)
                }

                  fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
                override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
              }
      }
    }
  }

  /**
   * `Core_communities` is the connection returned for the filter. `nodes` holds one `Node` per
   * matched community.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection", 
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Each element is written through its own `marshaller`. The `value?.` makes a null list
        // write no items instead of failing.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter -> value?.forEach { value ->
                listItemWriter.writeObject(value.marshaller())
              }
         }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename",
            null, false, null),
        ResponseField.forList("nodes", "nodes", null, false,
            null)
      )

      operator fun invoke(reader: ResponseReader): Core_communities = reader.run {
                val __typename: String = readString(RESPONSE_FIELDS[0])!!
          // Each list item is read as an object and turned into a `Node`. The `!!` on the list and
          // the `it!!` on each item reject nulls. For example, `nodes: [{...}, null]` throws on
          // the second entry, and a missing `nodes` field throws before mapping starts.
          val nodes: List<Node> = readList(RESPONSE_FIELDS[1]) { reader ->
        reader.readObject { reader ->
          Node(reader) 
        }
      }!!.map { it!! }
                Core_communities(__typename, nodes)
            }

      fun Mapper(): ResponseFieldMapper<Core_communities> = object : ResponseFieldMapper<Core_communities>
          {
        override fun map(responseReader: ResponseReader): Core_communities = Core_communities(responseReader)
      }
    }
  }

  /**
   * `Data` is the root of the reply. It holds only the `Core_communities` field.
   */
  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer -> 
        writer.writeObject(RESPONSE_FIELDS[0], core_communities.marshaller())
    }

    companion object {
      /**
       * The argument map mirrors `filter: {ids: [$id]}` in the document. `ids` is a one-item list
       * holding a `Variable` reference named `id`, which points at the `id` entry of `valueMap`.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_communities",
            "Core_communities", mapOf<String, Any>(
              "filter" to mapOf<String, Any>(
                  "ids" to listOf<Any>(
                      mapOf<String, Any>(
                          "kind" to "Variable",
                          "variableName" to "id"
                      )
                  )
              )
          ), false, null)
      )

      /**
       * The reply must contain `Core_communities`. The `!!` throws if it is absent or null.
       */
      operator fun invoke(reader: ResponseReader): Data = reader.run {
          val core_communities: Core_communities = readObject(RESPONSE_FIELDS[0]) { reader ->
                Core_communities(reader) 
              }!!
          Data(core_communities)
      }

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = Data(responseReader)
      }
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "8fc4fc5a9a8277b7b427e624ed6d71793254c751e6d9e94ec1acb4f6322c4193"

    /**
     * The document is minified once, when the class is first used. It carries the definitions of
     * `Community`, `EventBasicInfo` and `MyVisitEventView` because the query spreads `Community`,
     * and that fragment spreads the other two. Each `${'$'}` produces a literal dollar sign, so
     * `$id` reaches the server unchanged.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query CommunityQuery(${'$'}id: ID!) {\n  Core_communities(filter: {ids: [${'$'}id]}) {\n    __typename\n    nodes {\n      __typename\n      ...Community\n    }\n  }\n}\nfragment Community on Core_Community {\n  __typename\n  bannerImageUrl\n  description\n  logoUrl\n  title\n  id\n  name\n  upcoming: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: ASC }], filter: {timeStatus: UPCOMING}) {\n    __typename\n    nodes {\n      __typename\n      ...EventBasicInfo\n    }\n    totalCount\n  }\n  past: events(cursor: {first: 4}, sort: [{ field: BEGINS_AT, order: DESC }], filter: {timeStatus: PAST}) {\n    __typename\n    nodes {\n      __typename\n      ...EventBasicInfo\n    }\n    totalCount\n  }\n  ongoing: events(cursor: {first: 10}, sort: [{field: BEGINS_AT, order: DESC}], filter: {timeStatus: ON_GOING}) {\n    __typename\n    nodes {\n      __typename\n      ...EventBasicInfo\n    }\n    totalCount\n  }\n  suggestedEvents(cursor: {first: 6}, sort: [{field: BEGINS_AT, order: ASC}]) {\n    __typename\n    nodes {\n      __typename\n      ...EventBasicInfo\n    }\n    totalCount\n  }\n}\nfragment EventBasicInfo on Core_Event {\n  __typename\n  id: _id\n  title\n  beginsAt(format: ISO8601)\n  bannerUrl\n  endsAt(format: ISO8601)\n  type\n  timezone\n  contents {\n    __typename\n    views {\n      __typename\n      ...MyVisitEventView\n    }\n  }\n  userStatus {\n    __typename\n    isAdmin\n    isAttending\n  }\n  canRegister\n  ticketUrl\n  community {\n    __typename\n    id\n  }\n}\nfragment MyVisitEventView on Core_EventMyVisitView {\n  __typename\n  tabs\n}")

    /**
     * This is what `name()` returns, and it matches the operation name inside `QUERY_DOCUMENT`.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "CommunityQuery"
    }
  }
}
