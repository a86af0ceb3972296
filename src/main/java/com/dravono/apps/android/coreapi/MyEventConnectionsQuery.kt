/*
 * Runs one paged GraphQL query that lists an event's people under the fixed filter
 * isConnectedOrSentRequest: true, and turns the JSON reply into immutable Kotlin objects. A caller
 * builds MyEventConnectionsQuery with an event id and an optional cursor. variables() and
 * composeRequestBody() turn those into the request, while parse() sends the reply through
 * responseFieldMapper() into Data.invoke. Each nested invoke reads its fields by index from its
 * own RESPONSE_FIELDS array and calls the level below, ending in the BasicEventPersonInfo and
 * PageInfoBis fragment readers. The marshaller() methods walk the same tree the other way, writing
 * each field back with the same ResponseField descriptors.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import java.io.IOException

/**
 * Equality and hashCode cover only eventId and cursor, because variables is declared in the class
 * body. cursor defaults to Input.absent(), so callers may pass only the event id.
 */
data class MyEventConnectionsQuery(
  val eventId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent()
) : Query<MyEventConnectionsQuery.Data, MyEventConnectionsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return object : ResponseFieldMapper<Data> {
      /**
       * Delegates to Data.invoke, the same path Data.Mapper() uses, so both entry points build
       * identical results.
       */
      override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
    }
  }

  /**
   * Data is both the raw and the wrapped type here, so the parsed value is returned untouched,
   * null included.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // The cursor is only sent when it has been defined.
    override fun valueMap(): Map<String, Any?> {
      // LinkedHashMap keeps insertion order, so eventId always comes before cursor. For example,
      // Input.absent() gives {eventId=e1}, while Input.fromNullable(null) is defined and gives
      // {eventId=e1, cursor=null}.
      val map = LinkedHashMap<String, Any?>()
      map["eventId"] = this@MyEventConnectionsQuery.eventId
      if (this@MyEventConnectionsQuery.cursor.defined) {
        map["cursor"] = this@MyEventConnectionsQuery.cursor.value
      }
      return map
    }

    override fun marshaller(): InputFieldMarshaller {
      return object : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
          // eventId is written as the ID custom scalar, so it goes through the adapter that the
          // active ScalarTypeAdapters hold for CustomType.ID.
          writer.writeCustom("eventId", CustomType.ID,
              this@MyEventConnectionsQuery.eventId)
          if (this@MyEventConnectionsQuery.cursor.defined) {
            // A defined but null cursor passes a null marshaller, so the key is still written,
            // with a null value.
            writer.writeObject("cursor", this@MyEventConnectionsQuery.cursor.value?.marshaller())
          }
        }
      }
    }
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes false for autoPersistQueries and true for withQueryDocument, the same order the third
    // overload uses, so the full query text is sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
  }

  override fun composeRequestBody(): ByteString {
    // Same as the overload above but with ScalarTypeAdapters.DEFAULT, so no caller-supplied
    // adapter for CustomType.ID is applied.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
  }

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString {
    // The only overload that lets the caller choose both flags; they are passed through unchanged.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
  }

  /**
   * Parses the whole reply into a Response, with the data part built through
   * responseFieldMapper().
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> {
    // The ByteString is copied into an okio Buffer so that the BufferedSource overload does the
    // actual parsing.
    val source = Buffer()
    source.write(byteString)
    return parse(source, scalarTypeAdapters)
  }

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> {
    // Falls back to ScalarTypeAdapters.DEFAULT, as the ByteString overload below also does.
    return parse(source, ScalarTypeAdapters.DEFAULT)
  }

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> {
    return parse(byteString, ScalarTypeAdapters.DEFAULT)
  }

  /**
   * Root of the reply, holding the single eventConnections object.
   */
  data class Data(
    val eventConnections: EventConnections
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          // Writes under the eventConnections alias, using the same descriptor, arguments
          // included, that invoke reads with.
          writer.writeObject(RESPONSE_FIELDS[0],
              this@Data.eventConnections.marshaller())
        }
      }
    }

    companion object {
      /**
       * responseName is the alias eventConnections and fieldName is Core_listEventPeople, matching
       * the alias in QUERY_DOCUMENT. The arguments bind eventId and cursor to the query variables
       * and fix filters to one entry with isConnectedOrSentRequest true; keep them in step with
       * the query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("eventConnections", "Core_listEventPeople", mapOf(
            "eventId" to mapOf(
                "kind" to "Variable",
                "variableName" to "eventId"
              ),
            "cursor" to mapOf(
                "kind" to "Variable",
                "variableName" to "cursor"
              ),
            "filters" to listOf(
                mapOf(
                    "isConnectedOrSentRequest" to "true"
                  )
                )
          ), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> {
        return object : ResponseFieldMapper<Data> {
          override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Data {
        // The !! turns a missing or null eventConnections into a NullPointerException during
        // parsing, rather than a Data with a null field.
        return Data(
          eventConnections = reader.readObject(RESPONSE_FIELDS[0]) { reader ->
                EventConnections.invoke(reader)
              }!!
        )
      }
    }
  }

  /**
   * One page of results: the people on it, the paging info, and totalCount, which the server sends
   * as its own field and which is not derived from nodes.size.
   */
  data class EventConnections(
    val __typename: String = "Core_EventPeopleConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@EventConnections.__typename)
          // nodes is non-null here, so the list == null branch only satisfies the callback's
          // nullable signature. Each Node is written in list order through its own marshaller.
          writer.writeList(RESPONSE_FIELDS[1], this@EventConnections.nodes, lambda@ fun (list: List<Node>?, listItemWriter: ResponseWriter.ListItemWriter) {
                  if (list == null) return
                  for (node in list) {
                    listItemWriter.writeObject(node.marshaller())
                  }
                  return
                })
          writer.writeObject(RESPONSE_FIELDS[2], this@EventConnections.pageInfo.marshaller())
          writer.writeInt(RESPONSE_FIELDS[3], this@EventConnections.totalCount)
        }
      }
    }

    companion object {
      /**
       * marshaller and invoke both use these indexes, so reordering the entries changes which
       * field each index means in both places. All four fields are declared non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<EventConnections> {
        return object : ResponseFieldMapper<EventConnections> {
          override fun map(responseReader: ResponseReader): EventConnections =
              EventConnections.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): EventConnections {
        // Every field is forced with !!, so a null list, a null element inside nodes (caught by
        // map { it!! }), or a missing pageInfo or totalCount throws instead of giving partial
        // data. An empty nodes array is accepted and yields an empty list.
        return EventConnections(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList(RESPONSE_FIELDS[1]) { reader ->
                reader.readObject { reader ->
                      Node.invoke(reader)
                    }}!!.map { it!! },
          pageInfo = reader.readObject(RESPONSE_FIELDS[2]) { reader ->
                PageInfo.invoke(reader)
              }!!,
          totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
        )
      }
    }
  }

  /**
   * Paging data; the cursor and has-page fields come from the PageInfoBis fragment held in
   * fragments.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
          // Fragment fields go into the same writer as __typename, so they appear flat inside
          // pageInfo rather than under a separate key.
          this@PageInfo.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            val pageInfoBis = this@Fragments.pageInfoBis
            // writeFragment gives the fragment's own marshaller the current writer, which keeps
            // its fields at this object's level.
            writer.writeFragment(pageInfoBis.marshaller())
          }
        }
      }

      companion object {
        /**
         * The single fragment entry that readFragment is called with when PageInfoBis is read.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments =
                Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // Reads from the reader that PageInfo.invoke passed in, so the fragment sees the same
          // JSON object; a null result from readFragment throws through !!.
          return Fragments(
            pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                PageInfoBis.invoke(reader)
              }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> {
        return object : ResponseFieldMapper<PageInfo> {
          override fun map(responseReader: ResponseReader): PageInfo = PageInfo.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): PageInfo {
        // Fragments gets the parent's reader, not a nested one, because the fragment's fields sit
        // beside __typename in the pageInfo object.
        return PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  /**
   * One person in the list; all details beyond __typename come from the BasicEventPersonInfo
   * fragment.
   */
  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
          // As in PageInfo, the fragment writes into this node's writer, so its fields sit next to
          // __typename.
          this@Node.fragments.marshaller().marshal(writer)
        }
      }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            val basicEventPersonInfo = this@Fragments.basicEventPersonInfo
            // Delegates all person fields to BasicEventPersonInfo's own marshaller.
            writer.writeFragment(basicEventPersonInfo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> {
          return object : ResponseFieldMapper<Fragments> {
            override fun map(responseReader: ResponseReader): Fragments =
                Fragments.invoke(responseReader)
          }
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          // A null from readFragment throws through !!, and the exception leaves Node.invoke, so
          // one bad node stops the whole list.
          return Fragments(
            basicEventPersonInfo = reader.readFragment(RESPONSE_FIELDS[0]) { reader ->
                BasicEventPersonInfo.invoke(reader)
              }!!
          )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node> {
        return object : ResponseFieldMapper<Node> {
          override fun map(responseReader: ResponseReader): Node = Node.invoke(responseReader)
        }
      }

      operator fun invoke(reader: ResponseReader): Node {
        // __typename must be present, and the same reader then serves the fragment, which reads
        // its fields from this node's object.
        return Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(); it is stored as a constant and never computed
     * from QUERY_DOCUMENT at runtime.
     */
    const val OPERATION_ID: String =
        "fa2721c715efd5764d19fce61426d17b8f30842ac29927c513772b23eb457789"

    /**
     * The full query text with every fragment it uses; minify shortens it before it is stored.
     * Fields listed here must stay in step with the RESPONSE_FIELDS arrays and the fragment
     * readers, or the readers will look for keys the reply does not contain.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query MyEventConnectionsQuery(\$eventId: ID!, \$cursor: Core_CursorPaginationInput) {\n" +
        "  eventConnections: Core_listEventPeople(eventId: \$eventId, cursor: \$cursor, filters: [{isConnectedOrSentRequest: true}]) {\n" +
        "    __typename\n" +
        "    nodes {\n" +
        "      __typename\n" +
        "      ...BasicEventPersonInfo\n" +
        "    }\n" +
        "    pageInfo {\n" +
        "      __typename\n" +
        "      ...PageInfoBis\n" +
        "    }\n" +
        "    totalCount\n" +
        "  }\n" +
        "}\n" +
        "fragment BasicEventPersonInfo on Core_EventPerson {\n" +
        "  __typename\n" +
        "  id\n" +
        "  userId\n" +
        "  firstName\n" +
        "  lastName\n" +
        "  jobTitle\n" +
        "  organization\n" +
        "  event {\n" +
        "    __typename\n" +
        "    ...EventBasicInfo\n" +
        "  }\n" +
        "  photoUrl\n" +
        "  userInfo {\n" +
        "    __typename\n" +
        "    ...UserInfo\n" +
        "  }\n" +
        "  type {\n" +
        "    __typename\n" +
        "    value\n" +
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
        "fragment UserInfo on Core_UserInfo {\n" +
        "  __typename\n" +
        "  hasReceivedRequest\n" +
        "  hasSentRequest\n" +
        "  isConnected\n" +
        "  isSelf\n" +
        "  isUser\n" +
        "  presenceStatus\n" +
        "}\n" +
        "fragment PageInfoBis on Core_PageInfo {\n" +
        "  __typename\n" +
        "  startCursor\n" +
        "  endCursor\n" +
        "  hasNextPage\n" +
        "  hasPreviousPage\n" +
        "}")

    /**
     * Returned by name(); it equals the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "MyEventConnectionsQuery"
    }
  }
}
