/*
 * Builds an Apollo GraphQL query that fetches one page of events for a single community and maps
 * the JSON reply into nested immutable Kotlin objects. The constructor arguments feed the
 * variables object, which gives Apollo both a plain value map and a marshaller that writes the
 * same values into the request body. Both composeRequestBody and parse hand this query to Apollo
 * helpers, which use its document, id, variables and response mapper. Parsing runs top-down from
 * Data through Core_communities, each community Node and its Events, to every Node1 and the
 * PageInfo, whose Fragments are built by EventBasicInfo and PageInfoBis. Each marshaller writes
 * the fields of its RESPONSE_FIELDS back out in the order its invoke read them.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.Input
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventsFilterInput
import com.dravono.apps.android.coreapi.type.Core_SortOrderEnum
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Loads one page of a community's events, sorted by their start date.
 **/
data class EventListQuery(
  val communityId: String,
  val filter: Input<Core_EventsFilterInput> = Input.absent(),
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val order: Input<Core_SortOrderEnum> = Input.absent()
) : Query<EventListQuery.Data, EventListQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The map always holds communityId, while filter, cursor and order appear only when their
    // Input is defined. Input.absent() leaves the key out entirely, but a defined Input that holds
    // null puts the key in with a null value.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["communityId"] = this@EventListQuery.communityId
      if (this@EventListQuery.filter.defined) {
        result["filter"] = this@EventListQuery.filter.value
      }
      if (this@EventListQuery.cursor.defined) {
        result["cursor"] = this@EventListQuery.cursor.value
      }
      if (this@EventListQuery.order.defined) {
        result["order"] = this@EventListQuery.order.value
      }
      return result
    }

    // Mirrors valueMap key by key. communityId goes through the ID custom scalar, the two input
    // objects through their own marshallers, and order as its rawValue string. An absent Input
    // writes nothing, and a defined null writes a null field.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("communityId", CustomType.ID, this@EventListQuery.communityId)
      if (this@EventListQuery.filter.defined) {
        writer.writeObject("filter", this@EventListQuery.filter.value?.marshaller())
      }
      if (this@EventListQuery.cursor.defined) {
        writer.writeObject("cursor", this@EventListQuery.cursor.value?.marshaller())
      }
      if (this@EventListQuery.order.defined) {
        writer.writeString("order", this@EventListQuery.order.value?.rawValue)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = OPERATION_ID

  /**
   * Returns its argument unchanged, because this query declares Data as both its raw and its
   * wrapped data type.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Parsing starts at the root data object; Data(responseReader) calls the companion invoke, which
   * walks down the rest of the tree.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { responseReader ->
    Data(responseReader)
  }

  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * The shorter overloads send the full document text without automatic persisting. With no
   * adapters given, they fall back to ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString  = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString {
    return  OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Every parse overload ends in SimpleOperationResponseParser. ByteString input is first written
   * into a fresh okio Buffer so that it can be read as a BufferedSource.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Holds the communities matched by the ids filter. The query sends exactly one id, but the reply
   * is still shaped as a list of nodes.
   */
  data class Core_communities(
    val __typename: String = "Core_CommunitiesConnection",
    val nodes: List<Node>
  ) {
    // Writes __typename first, then each node through its own marshaller in list order. The ?.
    // only satisfies the nullable lambda parameter.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      /**
       * Both fields are required. A null __typename, a null list or a null element throws through
       * !!, so a reply missing any of them fails to parse instead of producing partial data.
       */
      operator fun invoke(reader: ResponseReader): Core_communities {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Node(reader)
          }
        }!!.map { it!! }

        return Core_communities(__typename,nodes)
      }

      /**
       * Wraps invoke for callers that expect a ResponseFieldMapper rather than a direct reader
       * call.
       */
      fun Mapper(): ResponseFieldMapper<Core_communities> {
        return ResponseFieldMapper { responseReader ->
          Core_communities.invoke(responseReader)
        }
      }
    }
  }

  data class Data(
    val core_communities: Core_communities
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], core_communities.marshaller())
    }

    companion object {
      /**
       * The argument map repeats the document's filter {ids: [$communityId]}. The kind Variable
       * entry tells Apollo which variable fills the slot, so the field can be resolved against
       * this query's variables.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("Core_communities", "Core_communities", mapOf(
          Pair("filter", mapOf<String, @JvmSuppressWildcards Any>(
            Pair("ids", listOf<@JvmSuppressWildcards Any>(mapOf<String, @JvmSuppressWildcards Any>(
              Pair("kind", "Variable"),
              Pair("variableName", "communityId")
            )))
          ))
        ), false, null)
      )

      /**
       * A null Core_communities object makes !! throw, so the whole parse fails.
       */
      operator fun invoke(reader: ResponseReader): Data {
        val core_communities = reader.readObject<Core_communities>(RESPONSE_FIELDS[0]) { reader ->
          Core_communities(reader)
        }!!

        return Data(core_communities)
      }

      fun Mapper(): ResponseFieldMapper<Data> {
        return ResponseFieldMapper { responseReader ->
          Data.invoke(responseReader)
        }
      }
    }
  }

  /**
   * One community from the result. Only its events connection is requested.
   */
  data class Node(
    val __typename: String = "Core_Community",
    val events: Events
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], events.marshaller())
    }

    companion object {
      /**
       * cursor and filter pass straight through from the variables with the same names. sort is a
       * one-element list whose field is fixed to BEGINS_AT, and only its order comes from the
       * order variable. When order is absent, the map still names the variable, but valueMap
       * supplies no value for it.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("events", "events", mapOf(
          Pair("cursor", mapOf<String, @JvmSuppressWildcards Any>(
            Pair("kind", "Variable"),
            Pair("variableName", "cursor")
          )),
          Pair("filter", mapOf<String, @JvmSuppressWildcards Any>(
            Pair("kind", "Variable"),
            Pair("variableName", "filter")
          )),
          Pair("sort", listOf<@JvmSuppressWildcards Any>(mapOf<String, @JvmSuppressWildcards Any>(
            Pair("field", "BEGINS_AT"),
            Pair("order", mapOf<String, @JvmSuppressWildcards Any>(
              Pair("kind", "Variable"),
              Pair("variableName", "order")
            ))
          )))
        ), false, null)
      )

      /**
       * Reads __typename and then events; both are non-null, so either one missing throws.
       */
      operator fun invoke(reader: ResponseReader): Node {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val events = reader.readObject<Events>(RESPONSE_FIELDS[1]) { reader ->
          Events(reader)
        }!!

        return Node(__typename,events)
      }

      fun Mapper(): ResponseFieldMapper<Node> {
        return ResponseFieldMapper { responseReader ->
          Node.invoke(responseReader)
        }
      }
    }
  }

  /**
   * One page of a community's events: the event nodes plus the pagination data that goes with
   * them.
   */
  data class Events(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node1>,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes the fields in index order 0, 1, 2, matching how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach { value -> listItemWriter.writeObject(value.marshaller()) }
      }
      writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Each element of nodes is read as an object and turned into a Node1, and pageInfo is read
       * last. A null list, element or pageInfo throws through !!.
       */
      operator fun invoke(reader: ResponseReader): Events {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
          reader.readObject { reader ->
            Node1(reader)
          }
        }!!.map { it!! }

        val pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
          PageInfo(reader)
        }!!

        return Events(__typename,nodes,pageInfo)
      }

      fun Mapper(): ResponseFieldMapper<Events> {
        return ResponseFieldMapper { responseReader ->
          Events.invoke(responseReader)
        }
      }
    }
  }

  /**
   * One event. Its data fields come from the EventBasicInfo fragment rather than being listed on
   * this class.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * The fragment's fields go into the same writer right after __typename, so they sit flat
     * beside it in one object instead of under a nested key.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * readFragment is keyed on __typename with no type conditions, so EventBasicInfo is built
         * from the same event object. A null result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
            EventBasicInfo(reader)
          }!!

          return Fragments(eventBasicInfo)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Fragments receives the same reader rather than a nested one, because the fragment's fields
       * live on the event object itself.
       */
      operator fun invoke(reader: ResponseReader): Node1 {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return Node1(__typename,fragments)
      }

      fun Mapper(): ResponseFieldMapper<Node1> {
        return ResponseFieldMapper { responseReader ->
          Node1.invoke(responseReader)
        }
      }
    }
  }

  /**
   * Follows the same layout as Node1, but its single fragment is PageInfoBis, which supplies the
   * start and end cursors and the next-page and previous-page flags.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Builds PageInfoBis from the current pageInfo object; if the fragment comes back null, !!
         * ends the parse.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          val pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
            PageInfoBis(reader)
          }!!

          return Fragments(pageInfoBis)
        }

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return ResponseFieldMapper { responseReader ->
            Fragments.invoke(responseReader)
          }
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename, then builds the fragment from the same reader, as Node1 does.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fragments = Fragments(reader)

        return PageInfo(__typename,fragments)
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> {
        return ResponseFieldMapper { responseReader ->
          PageInfo.invoke(responseReader)
        }
      }
    }
  }

  companion object {
    /**
     * Identifies this document for persisted-query requests. Whether the request body carries this
     * id, the document text or both depends on the composeRequestBody flags.
     */
    const val OPERATION_ID: String =
        "509e0325c51aca03efaea349ebadc81c4f493e5b761e4969aec2cdd1b1fdb5d8"

    /**
     * Minified once, when the companion object loads. The text defines every fragment it uses,
     * including MyVisitEventView, which EventBasicInfo spreads. The escaped dollar signs stop
     * Kotlin from treating the variable names as string templates.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query EventListQuery(\$communityId: ID!, \$filter: Core_EventsFilterInput, \$cursor: Core_CursorPaginationInput, \$order: Core_SortOrderEnum) {\n" +
        "  Core_communities(filter: {ids: [\$communityId]}) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      events(cursor: \$cursor, filter: \$filter, sort: [{ field: BEGINS_AT, order: \$order }]) {\n" +
        "        __typename\n" +
        "        nodes {\n" +
        "          __typename\n" +
        "          ...EventBasicInfo\n" +
        "        }\n" +
        "        pageInfo {\n" +
        "          __typename\n" +
        "          ...PageInfoBis\n" +
        "        }\n" +
        "      }\n" +
        "    }\n" +
        "  }\n" +
        "}\n" +
        "fragment EventBasicInfo on Core_Event {\n" +
        "  __typename\n" +
        "  id: _id\n" +
        "  title\n" +
        "  beginsAt(format: ISO8601)\n" +
        "  bannerUrl\n" +
        "  endsAt(format: ISO8601)\n" +
        "  type\n" +
        "  timezone\n" +
        "  contents {\n" +
        "    __typename\n" +
        "    views {\n" +
        "      __typename\n" +
        "      ...MyVisitEventView\n" +
        "    }\n" +
        "  }\n" +
        "  userStatus {\n" +
        "    __typename\n" +
        "    isAdmin\n" +
        "    isAttending\n" +
        "  }\n" +
        "  canRegister\n" +
        "  ticketUrl\n" +
        "  community {\n" +
        "    __typename\n" +
        "    id\n" +
        "  }\n" +
        "}\n" +
        "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
        "  __typename\n" +
        "  tabs\n" +
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}")

    /**
     * Returns "EventListQuery", the same operation name that the query document declares.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "EventListQuery"
    }
  }
}
