/*
 * Defines a GraphQL query for the Apollo client that fetches one event planning list view, with
 * its filters and navigation aggregations, together with one event's id, title and attendee
 * visibility. The query instance holds the variables, and its Variables object turns them into a
 * map or writes them into the request body that OperationRequestBodyComposer builds from
 * QUERY_DOCUMENT and OPERATION_ID. A response goes through SimpleOperationResponseParser into
 * responseFieldMapper, which builds Data, which reads Data1 and EventConfig; Data1 then reads
 * Filter and Navigation and their Fragments wrappers. Each nested type's marshaller writes its
 * RESPONSE_FIELDS in the same order that its invoke reads them, so those arrays, both methods and
 * the query text must change together.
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
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.Aggregation
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewFilterInput
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * viewId and eventId are always sent. The other three use Input so that an omitted variable
 * (Input.absent) stays distinct from one sent explicitly as null.
 */
public data class ProgramListInfoQuery(
  public val viewId: String,
  public val eventId: String,
  public val search: Input<String?> = Input.absent(),
  public val filters: Input<List<Core_EventPlanningListViewFilterInput>?> =
      Input.absent(),
  public val timezone: Input<String?> = Input.absent()
) : Query<ProgramListInfoQuery.Data, ProgramListInfoQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Optional keys appear only when their Input is defined. For example, search = Input.absent()
    // leaves no "search" key, while a defined Input holding null puts "search" to null in the map.
    override fun valueMap(): Map<String, Any?> {
      val result = mutableMapOf<String, Any?>()
      result["viewId"] = viewId
      result["eventId"] = eventId
      if (search.defined) {
        result["search"] = search.value
      }
      if (filters.defined) {
        result["filters"] = filters.value
      }
      if (timezone.defined) {
        result["timezone"] = timezone.value
      }
      return result
    }

    // The defined checks here must match valueMap so that both views of the variables agree. The
    // two IDs go through CustomType.ID, so any scalar adapter registered for that type is applied.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeCustom("viewId", CustomType.ID, viewId)
      writer.writeCustom("eventId", CustomType.ID, eventId)
      if (search.defined) {
        writer.writeString("search", search.value)
      }
      if (filters.defined) {
        // A defined but null filters value passes null to writeList. Otherwise each element writes
        // itself as a nested object through its own marshaller.
        writer.writeList("filters", filters.value?.let {
          object : InputFieldWriter.ListWriter {
            override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
              it.forEach {
                listItemWriter.writeObject(it.marshaller())
              }
            }
          }
        })
      }
      if (timezone.defined) {
        writer.writeString("timezone", timezone.value)
      }
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Every overload delegates to the same composer. autoPersistQueries and withQueryDocument decide
   * whether OPERATION_ID, the full QUERY_DOCUMENT, or both go into the body.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = autoPersistQueries,
      withQueryDocument = withQueryDocument, scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Defaults: no persisted-query mode, the document is included, and the default scalar adapters
   * are used.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(operation = this,
      autoPersistQueries = false, withQueryDocument = true,
      scalarTypeAdapters = ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(operation = this, autoPersistQueries = false,
      withQueryDocument = true, scalarTypeAdapters = scalarTypeAdapters)

  /**
   * Wraps the bytes in an okio Buffer and reuses the BufferedSource overload, so every parse path
   * ends in SimpleOperationResponseParser with this operation's mapper.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ProgramListInfoQuery.Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<ProgramListInfoQuery.Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<ProgramListInfoQuery.Data> = SimpleOperationResponseParser.parse(source = source,
      operation = this, scalarTypeAdapters = scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<ProgramListInfoQuery.Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Root mapper used by the parser. It reads the response object into Data, and from there the
   * nested invoke functions take over.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
    Data(it)
  }

  /**
   * Data serves as both the raw and the wrapped data type, so no conversion is needed.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  /**
   * Holds the list view that the query aliases as "data". filters is required, and navigation may
   * be null because its field is declared nullable.
   */
  public data class Data1(
    public val __typename: String = "Core_EventPlanningListView",
    public val filters: List<Filter>,
    public val navigation: List<Navigation>?
  ) {
    /**
     * The index goes 0 for __typename, 1 for filters and 2 for navigation. This must follow
     * RESPONSE_FIELDS and the order used in invoke.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      var index = 0
      writer.writeString(RESPONSE_FIELDS[index++], __typename)
      writer.writeList(RESPONSE_FIELDS[index++], filters) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
      writer.writeList(RESPONSE_FIELDS[index++], navigation) { value, listItemWriter ->
        value?.forEach { listItemWriter.writeObject(it.marshaller()) }
      }
    }

    public companion object {
      /**
       * The navigation entry carries a timezone argument bound to the timezone variable and is
       * flagged optional. The other two entries take no arguments and are required.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("filters", "filters", null, false, null),
        ResponseField.forList("navigation", "navigation",
            mapOf<String, Any?>("timezone" to mapOf<String, Any?>("kind" to "Variable",
            "variableName" to "timezone")), true, null)
      )

      public operator fun invoke(reader: ResponseReader): Data1 {
        var index = 0
        // The non-null assertion throws if the reader returns null for this required field.
        val __typename = reader.readString(RESPONSE_FIELDS[index++])!!
        // Both the list and each element are asserted non-null, so a null filters list or a null
        // entry in it fails parsing.
        val filters = reader.readList(RESPONSE_FIELDS[index++]) {
          it.readObject<Filter> { reader ->
            Filter(reader)
          }
        }!!.map { it!! }
        // A null navigation list is kept as null, but a null element inside a present list still
        // throws.
        val navigation = reader.readList(RESPONSE_FIELDS[index++]) {
          it.readObject<Navigation> { reader ->
            Navigation(reader)
          }
        }?.map { it!! }
        return Data1(
          __typename = __typename,
          filters = filters,
          navigation = navigation
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data1> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Wraps one navigation item, whose actual fields come from the Aggregation fragment.
   */
  public data class Navigation(
    public val __typename: String = "Core_Aggregation",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      /**
       * invoke and marshaller use only index 0 of this array. The fragment itself is read through
       * Fragments' own array.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Navigation {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Fragments reads from the same reader rather than a nested object, because fragment
        // fields sit at the same level as __typename.
        val fragments = Fragments(reader)
        return Navigation(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<Navigation> = ResponseFieldMapper {
          invoke(it)
      }
    }

    /**
     * Holds the Aggregation fragment parsed from a navigation item.
     */
    public data class Fragments(
      public val aggregation: Aggregation
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(aggregation.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader):
            Fragments {
          // The fragment field has no type conditions. The assertion throws if the reader yields
          // no fragment.
          val aggregation = reader.readFragment(RESPONSE_FIELDS[0]) {
            Aggregation(it)
          }!!
          return Fragments(
            aggregation = aggregation
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }
  }

  /**
   * Wraps one filter, whose actual fields come from the EventFilter fragment.
   */
  public data class Filter(
    public val __typename: String = "Core_EventFilter",
    public val fragments: Fragments
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): Filter {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // Same flat read as Navigation, with the fragment fields taken from the current object.
        val fragments = Fragments(reader)
        return Filter(
          __typename = __typename,
          fragments = fragments
        )
      }

      public fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper {
          invoke(it)
      }
    }

    /**
     * Holds the EventFilter fragment parsed from a filter entry.
     */
    public data class Fragments(
      public val eventFilter: EventFilter
    ) {
      public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventFilter.marshaller())
      }

      public companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        public operator fun invoke(reader: ResponseReader):
            Fragments {
          // The assertion throws if the reader yields no EventFilter fragment.
          val eventFilter = reader.readFragment(RESPONSE_FIELDS[0]) {
            EventFilter(it)
          }!!
          return Fragments(
            eventFilter = eventFilter
          )
        }

        public fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper {
            invoke(it)
        }
      }
    }
  }

  /**
   * The event selected by eventId. id is read from the server field "_id" under the response name
   * "id".
   */
  public data class EventConfig(
    public val __typename: String = "Core_Event",
    public val id: String,
    public val title: String,
    public val isVisibleAsAttendee: Boolean
  ) {
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      var index = 0
      writer.writeString(RESPONSE_FIELDS[index++], __typename)
      // The cast is needed because writeCustom takes a CustomTypeField while the array is typed as
      // plain ResponseField. Changing index 1 to another field kind would throw ClassCastException
      // here.
      writer.writeCustom(RESPONSE_FIELDS[index++] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[index++], title)
      writer.writeBoolean(RESPONSE_FIELDS[index++], isVisibleAsAttendee)
    }

    public companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "_id", null, false, CustomType.ID, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forBoolean("isVisibleAsAttendee", "isVisibleAsAttendee", null, false, null)
      )

      public operator fun invoke(reader: ResponseReader): EventConfig {
        var index = 0
        val __typename = reader.readString(RESPONSE_FIELDS[index++])!!
        // Read through the CustomType.ID adapter as a String, and asserted non-null like the other
        // three fields.
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[index++] as
            ResponseField.CustomTypeField)!!
        val title = reader.readString(RESPONSE_FIELDS[index++])!!
        val isVisibleAsAttendee = reader.readBoolean(RESPONSE_FIELDS[index++])!!
        return EventConfig(
          __typename = __typename,
          id = id,
          title = title,
          isVisibleAsAttendee = isVisibleAsAttendee
        )
      }

      public fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  /**
   * Root result type. Both top-level fields are required.
   */
  public data class Data(
    public val data: Data1,
    public val eventConfig: EventConfig
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], data.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], eventConfig.marshaller())
    }

    public companion object {
      /**
       * Each entry pairs a response alias with a server field. Its arguments name variables
       * ("kind" to "Variable") that are resolved from the query's variables: viewId, search and
       * filters for the view, and eventId as "_id" for the event. timezone is bound only on
       * navigation.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("data", "Core_eventPlanningListView", mapOf<String, Any?>("viewId"
            to mapOf<String, Any?>("kind" to "Variable", "variableName" to "viewId"), "search" to
            mapOf<String, Any?>("kind" to "Variable", "variableName" to "search"), "filters" to
            mapOf<String, Any?>("kind" to "Variable", "variableName" to "filters")), false, null),
        ResponseField.forObject("eventConfig", "Core_event", mapOf<String,
            Any?>("_id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "eventId")),
            false, null)
      )

      /**
       * Parsing throws if either top-level object is null, so a Data value always holds both
       * parts.
       */
      public operator fun invoke(reader: ResponseReader): Data {
        val data = reader.readObject<Data1>(RESPONSE_FIELDS[0]) { reader ->
          Data1(reader)
        }!!
        val eventConfig = reader.readObject<EventConfig>(RESPONSE_FIELDS[1]) { reader ->
          EventConfig(reader)
        }!!
        return Data(
          data = data,
          eventConfig = eventConfig
        )
      }

      public fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper {
          invoke(it)
      }
    }
  }

  public companion object {
    public
        const val OPERATION_ID: String = "a021fd9a80c573fb808d2c1cff3283e7e783749ad4f9c20361aa3df2c7f72083"

    /**
     * Built once when the companion object is initialised. trimMargin removes the "|" prefixes,
     * ${'$'} yields a literal "$" inside the raw string, and the minifier compacts the text. The
     * EventFilter and Aggregation fragment definitions are appended because the query spreads
     * them.
     */
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ProgramListInfoQuery(${'$'}viewId: ID!, ${'$'}eventId: ID!, ${'$'}search: String, ${'$'}filters: [Core_EventPlanningListViewFilterInput!], ${'$'}timezone: String) {
        |  data: Core_eventPlanningListView(viewId: ${'$'}viewId, search: ${'$'}search, filters: ${'$'}filters) {
        |    __typename
        |    filters {
        |      __typename
        |      ...EventFilter
        |    }
        |    navigation(timezone: ${'$'}timezone) {
        |      __typename
        |      ... Aggregation
        |    }
        |  }
        |  eventConfig: Core_event(_id: ${'$'}eventId) {
        |    __typename
        |    id: _id
        |    title
        |    isVisibleAsAttendee
        |  }
        |}
        |fragment EventFilter on Core_EventFilter {
        |  __typename
        |  id
        |  name
        |  displayName
        |  display
        |  values {
        |    __typename
        |    id: _id
        |    value
        |    name
        |    color
        |    path {
        |      __typename
        |      value
        |      text
        |    }
        |  }
        |}
        |fragment Aggregation on Core_Aggregation {
        |  __typename
        |  aggregationId
        |  size
        |  value {
        |    __typename
        |    ... on Core_AggregationDateValue {
        |      date
        |    }
        |    ... on Core_AggregationTextValue {
        |      text
        |    }
        |  }
        |}
        """.trimMargin())

    /**
     * The operation name "ProgramListInfoQuery" returned by name(), which matches the name
     * declared in QUERY_DOCUMENT.
     */
    public val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProgramListInfoQuery"
    }
  }
}
