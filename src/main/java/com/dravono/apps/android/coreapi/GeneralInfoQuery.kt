/*
 * Describes one GraphQL read that fetches three event lists at once: ongoing and upcoming events
 * sorted by start ascending, past events sorted by start descending, and suggested events, each
 * capped by its own limit. The query object gives the Apollo runtime its document text, operation
 * name, id and variables, from which the request body is composed; the JSON response is later
 * handed to parse. Parsing walks a tree of nested types, each with a companion invoke that reads
 * its fields from a ResponseReader in the order of its RESPONSE_FIELDS array, while each
 * marshaller writes the same fields back in the same order.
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
import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * The three limits are the only inputs, and each is sent as the non-null Int variable of the same
 * name in QUERY_DOCUMENT.
 */
data class GeneralInfoQuery(
    val upcomingLimit: Int,
    val pastLimit: Int,
    val suggestedLimit: Int
) : Query<GeneralInfoQuery.Data, GeneralInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Keys must match the variable names in QUERY_DOCUMENT and the variableName entries in
    // Data.RESPONSE_FIELDS; for GeneralInfoQuery(5, 10, 3) this yields upcomingLimit=5,
    // pastLimit=10, suggestedLimit=3, in that order because mutableMapOf keeps insertion order.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["upcomingLimit"] = upcomingLimit
      result["pastLimit"] = pastLimit
      result["suggestedLimit"] = suggestedLimit
      return result
    }

    // Writes the same three values as valueMap into the request's variables, in the same order and
    // as plain Ints; a zero or negative limit is passed through without any check here.
    override fun marshaller(): InputFieldMarshaller {
      return InputFieldMarshaller.invoke { writer ->
        writer.writeInt("upcomingLimit", upcomingLimit)
        writer.writeInt("pastLimit", pastLimit)
        writer.writeInt("suggestedLimit", suggestedLimit)
      }
    }
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Data and the wrapper type are the same here, so the parsed data is returned unchanged, null
   * included.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Returns the companion constant, so every instance reports the same id whatever its limits.
   */
  override fun operationId(): String = OPERATION_ID

  override fun variables(): Operation.Variables = variables

  /**
   * Every parse of this operation starts here: the mapper hands the root reader to Data.invoke,
   * which descends into the three aliased fields.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  /**
   * Defaults to no automatic persisted query and to including the full query document, with the
   * library's default scalar adapters; the next overload keeps the same two flags but takes
   * caller-supplied adapters.
   */
  override fun composeRequestBody(): ByteString = composeRequestBody(false, true,
      ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  /**
   * Body building is left to the library composer, which reads what it needs from this operation,
   * so name, document, id and variables must stay consistent with each other.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
      scalarTypeAdapters)

  /**
   * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; both end in the
   * BufferedSource overload, which runs the library parser with this operation and may throw
   * IOException on unreadable input.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> = SimpleOperationResponseParser.parse(source, this,
      scalarTypeAdapters)

  /**
   * Copies the bytes into a fresh okio Buffer so that a ByteString response goes through the same
   * parser path as a stream.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString,
      scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
    return parse(Buffer().write(byteString), scalarTypeAdapters)
  }

  /**
   * Root of the response: each of the three aliased lists may be null on its own, so a missing
   * suggested block does not stop upcoming or past from being read.
   */
  data class Data(
    val upcoming: Upcoming?,
    val past: Past?,
    val suggested: Suggested?
  ) : Operation.Data {
    /**
     * Writes in RESPONSE_FIELDS order; a null child passes a null marshaller, so the field is
     * recorded as null rather than left out.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], upcoming?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[1], past?.marshaller())
        writer.writeObject(RESPONSE_FIELDS[2], suggested?.marshaller())
      }
    }

    companion object {
      /**
       * Response names must equal the aliases in QUERY_DOCUMENT, since the reader looks fields up
       * by them; the argument maps repeat the query's arguments, with each Variable entry naming
       * the limit to take from variables() instead of carrying a number. All three fields are
       * marked optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("upcoming", "Core_events", mapOf<String, Any>(
            "first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "upcomingLimit"),
            "sort" to listOf(mapOf<String, Any>("field" to "BEGINS_AT", "order" to "ASC")),
            "filters" to listOf(mapOf<String, Any>("eventStatus" to "ON_GOING"), mapOf<String, Any>("eventStatus" to "UPCOMING"))), true, null),
        ResponseField.forObject("past", "Core_events", mapOf<String, Any>(
            "first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "pastLimit"),
            "sort" to listOf(mapOf<String, Any>("field" to "BEGINS_AT", "order" to "DESC")),
            "filters" to listOf(mapOf<String, Any>("eventStatus" to "PAST"))), true, null),
        ResponseField.forObject("suggested", "Core_suggestedEvents", mapOf<String, Any>(
            "cursor" to mapOf<String, Any>("first" to mapOf<String, Any>("kind" to "Variable", "variableName" to "suggestedLimit"))), true, null)
      )

      /**
       * Mapper and invoke give the same result; Mapper wraps invoke for callers that need a
       * ResponseFieldMapper.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }

      /**
       * Reads the three fields in array order; readObject gives null for a JSON null and otherwise
       * opens a nested reader for the child's own invoke.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        upcoming = reader.readObject<Upcoming>(RESPONSE_FIELDS[0]) { objectReader ->
          Upcoming.invoke(objectReader)
        },
        past = reader.readObject<Past>(RESPONSE_FIELDS[1]) { objectReader ->
          Past.invoke(objectReader)
        },
        suggested = reader.readObject<Suggested>(RESPONSE_FIELDS[2]) { objectReader ->
          Suggested.invoke(objectReader)
        }
      )
    }
  }

  /**
   * One event in the upcoming list; the event's fields come from the EventBasicInfo fragment, read
   * from the same JSON object as __typename.
   */
  data class Node(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    /**
     * The fragment marshaller writes into the same writer after __typename, so fragment fields
     * land flat in this object rather than under a nested key, mirroring how invoke reads them.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    /**
     * Holds the fragment data for a Node; the value is non-null, so a Node cannot be built without
     * its event fields.
     */
    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
        }
      }

      companion object {
        /**
         * The single fragment field is keyed on __typename and has no type conditions attached.
         */
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        /**
         * The !! makes parsing fail with a NullPointerException if the reader yields no fragment,
         * instead of building a Fragments with missing event data.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            EventBasicInfo.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      /**
       * __typename is declared non-optional and invoke enforces that with !!, so a response
       * lacking it fails the whole parse.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { reader ->
        Node.invoke(reader)
      }

      /**
       * Both reads use the same reader: __typename first, then the fragment fields from that same
       * JSON object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Paging details of the upcoming list, carried by the PageInfo fragment on Core_PageInfoType;
   * the fragment type is written fully qualified because this nested class has the same simple
   * name.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(pageInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        /**
         * Same rule as for events: a missing fragment result throws through !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(
              RESPONSE_FIELDS[0]) { fragmentReader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { reader ->
        PageInfo.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Wrapper of the upcoming list: the list, its entries and pageInfo may each be null, which
   * List<Node?>? and PageInfo? reflect.
   */
  data class Upcoming(
    val __typename: String = "Core_EdgeListEvent",
    val nodes: List<Node?>?,
    val pageInfo: PageInfo?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // A null entry is written as a null object rather than dropped, so list positions survive
        // a round trip.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
          list?.forEach({ item -> listItemWriter.writeObject(item?.marshaller()) })
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
      }
    }

    companion object {
      /**
       * nodes and pageInfo are optional, matching the nullable properties; only __typename is
       * required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Upcoming> = ResponseFieldMapper.invoke { reader ->
        Upcoming.invoke(reader)
      }

      /**
       * readList runs the item lambda once per element and readObject gives null for a null
       * element, which the nullable list type accepts, so [event, null] parses to two entries, the
       * second null.
       */
      operator fun invoke(reader: ResponseReader): Upcoming = Upcoming(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { objectReader -> Node.invoke(objectReader) }
        },
        pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) { objectReader ->
          PageInfo.invoke(objectReader)
        }
      )
    }
  }

  /**
   * Event entry of the past list, with the same shape and reading rules as Node but a distinct
   * type, so past and upcoming entries are not interchangeable without conversion.
   */
  data class Node1(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            EventBasicInfo.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper.invoke { reader ->
        Node1.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Node1 = Node1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Paging details of the past list, same shape and rules as PageInfo, read through the
   * Core_PageInfoType fragment.
   */
  data class PageInfo1(
    val __typename: String = "Core_PageInfoType",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfo: com.dravono.apps.android.coreapi.fragment.PageInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(pageInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfo = reader.readFragment<com.dravono.apps.android.coreapi.fragment.PageInfo>(
              RESPONSE_FIELDS[0]) { fragmentReader ->
            com.dravono.apps.android.coreapi.fragment.PageInfo.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo1> = ResponseFieldMapper.invoke { reader ->
        PageInfo1.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PageInfo1 = PageInfo1(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Wrapper of the past list with the same nullability as Upcoming; the two differ only in the
   * sort and filter arguments of the query, not in this type.
   */
  data class Past(
    val __typename: String = "Core_EdgeListEvent",
    val nodes: List<Node1?>?,
    val pageInfo: PageInfo1?
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
          list?.forEach({ item -> listItemWriter.writeObject(item?.marshaller()) })
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo?.marshaller())
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forList("nodes", "nodes", null, true, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, true, null)
      )

      fun Mapper(): ResponseFieldMapper<Past> = ResponseFieldMapper.invoke { reader ->
        Past.invoke(reader)
      }

      /**
       * Reads __typename, nodes and pageInfo in RESPONSE_FIELDS order, passing each entry to Node1
       * and the paging object to PageInfo1.
       */
      operator fun invoke(reader: ResponseReader): Past = Past(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node1>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node1> { objectReader -> Node1.invoke(objectReader) }
        },
        pageInfo = reader.readObject<PageInfo1>(RESPONSE_FIELDS[2]) { objectReader ->
          PageInfo1.invoke(objectReader)
        }
      )
    }
  }

  /**
   * Event entry of the suggested list, read exactly like Node, though the list that holds it in
   * Suggested is non-null and contains no nulls.
   */
  data class Node2(
    val __typename: String = "Core_Event",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val eventBasicInfo: EventBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(eventBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventBasicInfo = reader.readFragment<EventBasicInfo>(RESPONSE_FIELDS[0]) { fragmentReader ->
            EventBasicInfo.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper.invoke { reader ->
        Node2.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Node2 = Node2(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Paging for the suggested list uses another GraphQL type, Core_PageInfo, and the PageInfoBis
   * fragment, which carries start and end cursors instead of a total count and next cursor.
   */
  data class PageInfo2(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        fragments.marshaller().marshal(writer)
      }
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller.invoke { writer ->
          writer.writeFragment(pageInfoBis.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        /**
         * The !! fails the parse if no PageInfoBis data is returned.
         */
        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { fragmentReader ->
            PageInfoBis.invoke(fragmentReader)
          }!!
        )
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forString("__typename", "__typename", null,
            false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo2> = ResponseFieldMapper.invoke { reader ->
        PageInfo2.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): PageInfo2 = PageInfo2(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }
  }

  /**
   * Unlike Upcoming and Past, every field here is required: nodes is a non-null list of non-null
   * events and pageInfo is non-null, so a null anywhere in this block aborts parsing instead of
   * giving a partial value.
   */
  data class Suggested(
    val __typename: String = "Core_EventsConnection",
    val nodes: List<Node2>,
    val pageInfo: PageInfo2
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Entries are non-null, so each item's marshaller is called without a safe call.
        writer.writeList(RESPONSE_FIELDS[1], nodes) { list, listItemWriter ->
          list?.forEach({ item -> listItemWriter.writeObject(item.marshaller()) })
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
      }
    }

    companion object {
      /**
       * nodes and pageInfo are marked non-optional, and the !! checks in invoke enforce the same
       * on the Kotlin side.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null,
            false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Suggested> = ResponseFieldMapper.invoke { reader ->
        Suggested.invoke(reader)
      }

      /**
       * readList returns a list of nullable items; the first !! rejects a null list and map { it!!
       * } rejects any null entry, so [event, null] ends in a NullPointerException. pageInfo is
       * checked the same way.
       */
      operator fun invoke(reader: ResponseReader): Suggested = Suggested(
        __typename = reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node2>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node2> { objectReader -> Node2.invoke(objectReader) }
        }!!.map { it!! },
        pageInfo = reader.readObject<PageInfo2>(RESPONSE_FIELDS[2]) { objectReader ->
          PageInfo2.invoke(objectReader)
        }!!
      )
    }
  }

  companion object {
    /**
     * Returned unchanged by operationId() for every instance of the query.
     */
    const val OPERATION_ID: String = "532130004a5884b514c9065ec01055f84bc4f627d9d3e60b635b05ee65cf7e46"

    /**
     * trimMargin strips everything up to each leading |, ${'$'} yields a literal dollar sign that
     * Kotlin would otherwise read as a template, and the minifier then compacts the text once when
     * the companion is initialized. The aliases upcoming, past and suggested must match the
     * response names in Data.RESPONSE_FIELDS, and every fragment the query uses, including
     * MyVisitEventView inside EventBasicInfo, is defined in this same string.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query GeneralInfoQuery(${'$'}upcomingLimit: Int!, ${'$'}pastLimit: Int!, ${'$'}suggestedLimit: Int!) {
        |  upcoming: Core_events(first: ${'$'}upcomingLimit, sort: [{ field: BEGINS_AT, order: ASC }], filters: [{ eventStatus: ON_GOING }, { eventStatus: UPCOMING }]) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
        |    }
        |  }
        |  past: Core_events(first: ${'$'}pastLimit, sort: [{ field: BEGINS_AT, order: DESC }], filters: [{ eventStatus: PAST }]) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfo
        |    }
        |  }
        |  suggested: Core_suggestedEvents(cursor: {first: ${'$'}suggestedLimit}) {
        |    __typename
        |    nodes {
        |      __typename
        |      ...EventBasicInfo
        |    }
        |    pageInfo {
        |      __typename
        |      ...PageInfoBis
        |    }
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
        |fragment PageInfo on Core_PageInfoType {
        |  __typename
        |  totalEdges
        |  nextCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        """.trimMargin())

    /**
     * Name reported by name(); it matches the operation name declared at the top of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "GeneralInfoQuery"
    }
  }
}
