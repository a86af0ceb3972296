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
import com.dravono.apps.android.coreapi.fragment.BasicEventPersonInfo
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewFilterInput
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewModeEnum
import com.dravono.apps.android.coreapi.type.Core_EventPeopleListViewSort
import com.dravono.apps.android.coreapi.type.Core_EventPeopleSortInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * One page of an event's people list view, with its online and recommended rows, the view's
 * filters (only when includeFilters is true) and the event's list settings.
 */
data class PeopleListQuery(
  val viewId: String,
  val search: Input<String> = Input.absent(),
  val eventId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filters: Input<List<Core_EventPeopleListViewFilterInput>> = Input.absent(),
  val includeFilters: Boolean,
  val includeSelf: Boolean,
  val sort: Input<Core_EventPeopleSortInput> = Input.absent()
) : Query<PeopleListQuery.Data, PeopleListQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["viewId"] = viewId
      // Absent optionals are left out of the map; a defined null stays as a null entry.
      if (search.defined) this["search"] = search.value
      this["eventId"] = eventId
      if (cursor.defined) this["cursor"] = cursor.value
      if (filters.defined) this["filters"] = filters.value
      this["includeFilters"] = includeFilters
      this["includeSelf"] = includeSelf
      if (sort.defined) this["sort"] = sort.value
    }

    override fun marshaller(): InputFieldMarshaller = PeopleListQueryVariablesMarshaller(this@PeopleListQuery)
  }

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = PeopleListQueryResponseFieldMapper()

  override fun wrapData(data: Data?): Data? = data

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

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  data class Data(
    val view: View,
    val eventConfig: EventConfig
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], view.marshaller())
      writer.writeObject(RESPONSE_FIELDS[1], eventConfig.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject("view", "Core_eventPeopleListView", mapOf<String, Any?>(
            "viewId" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "viewId"),
            "search" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "search"),
            "filters" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "filters")),
            false, null),
        ResponseField.forObject("eventConfig", "Core_event", mapOf<String, Any?>(
            "_id" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "eventId")),
            false, null)
      )

      operator fun invoke(reader: ResponseReader): Data = Data(
        reader.readObject(RESPONSE_FIELDS[0], DataCompanionInvokeViewReader)!!,
        reader.readObject(RESPONSE_FIELDS[1], DataCompanionInvokeEventConfigReader)!!
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class View(
    val __typename: String = "Core_EventPeopleListView",
    val viewMode: Core_EventPeopleListViewModeEnum,
    val eventPeopleListSort: Core_EventPeopleListViewSort,
    val filters: List<Filter>?,
    val eventPeople: EventPeople,
    val onlinePeople: OnlinePeople,
    val recommendedPeople: RecommendedPeople?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], viewMode.rawValue)
      writer.writeString(RESPONSE_FIELDS[2], eventPeopleListSort.rawValue)
      writer.writeList(RESPONSE_FIELDS[3], filters, PeopleListQueryViewMarshallerFiltersWriter)
      writer.writeObject(RESPONSE_FIELDS[4], eventPeople.marshaller())
      writer.writeObject(RESPONSE_FIELDS[5], onlinePeople.marshaller())
      writer.writeObject(RESPONSE_FIELDS[6], recommendedPeople?.marshaller())
    }

    companion object {
      /**
       * filters is only selected when the includeFilters variable is true; otherwise it reads as
       * null.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forEnum("viewMode", "viewMode", null, false, null),
        ResponseField.forEnum("eventPeopleListSort", "eventPeopleListSort", null, false, null),
        ResponseField.forList("filters", "filters", null, true,
            listOf(ResponseField.Condition.booleanCondition("includeFilters", false))),
        ResponseField.forObject("eventPeople", "eventPeople", mapOf<String, Any?>(
            "cursor" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "cursor"),
            "sort" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "sort"),
            "includeSelf" to mapOf<String, Any?>("kind" to "Variable", "variableName" to "includeSelf")),
            false, null),
        ResponseField.forObject("onlinePeople", "onlinePeople", null, false, null),
        ResponseField.forObject("recommendedPeople", "recommendedPeople", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): View = View(
        reader.readString(RESPONSE_FIELDS[0])!!,
        Core_EventPeopleListViewModeEnum.safeValueOf(reader.readString(RESPONSE_FIELDS[1])!!),
        Core_EventPeopleListViewSort.safeValueOf(reader.readString(RESPONSE_FIELDS[2])!!),
        reader.readList(RESPONSE_FIELDS[3], PeopleListQueryViewFiltersReader)?.map { it!! },
        reader.readObject(RESPONSE_FIELDS[4], PeopleListQueryViewEventPeopleReader)!!,
        reader.readObject(RESPONSE_FIELDS[5], PeopleListQueryViewOnlinePeopleReader)!!,
        reader.readObject(RESPONSE_FIELDS[6], PeopleListQueryViewRecommendedPeopleReader)
      )

      fun Mapper(): ResponseFieldMapper<View> = PeopleListQueryViewMapper()
    }
  }

  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Filter =
          Filter(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val eventFilter: EventFilter
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(eventFilter.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment<EventFilter>(RESPONSE_FIELDS[0]) { EventFilter(it) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  /**
   * The main list: one page of nodes, the cursors for the next one and the count over all pages.
   */
  data class EventPeople(
    val __typename: String = "Core_EventPeopleConnection",
    val pageInfo: PageInfo,
    val totalCount: Int,
    val nodes: List<Node>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      writer.writeList(RESPONSE_FIELDS[3], nodes, EventPeopleMarshaller)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventPeople = EventPeople(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1], EventPeopleCompanionInvokePageInfo)!!,
        reader.readInt(RESPONSE_FIELDS[2])!!,
        reader.readList(RESPONSE_FIELDS[3], EventPeopleCompanionInvokeNodes)!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<EventPeople> = ResponseFieldMapper { invoke(it) }
    }
  }

  data class OnlinePeople(
    val __typename: String = "Core_EventPeopleConnection",
    val pageInfo: PageInfo1,
    val totalCount: Int,
    val nodes: List<Node1>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      writer.writeList(RESPONSE_FIELDS[3], nodes, OnlinePeopleMarshaller)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): OnlinePeople = OnlinePeople(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1], OnlinePeopleCompanionInvokePageInfo)!!,
        reader.readInt(RESPONSE_FIELDS[2])!!,
        reader.readList(RESPONSE_FIELDS[3], OnlinePeopleCompanionInvokeNodes)!!.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<OnlinePeople> = ResponseFieldMapper { invoke(it) }
    }
  }

  /**
   * The recommended row; the view may have none, and then both it and its nodes read as null.
   */
  data class RecommendedPeople(
    val __typename: String = "Core_EventPeopleConnection",
    val pageInfo: PageInfo2,
    val totalCount: Int,
    val nodes: List<Node2>?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeObject(RESPONSE_FIELDS[1], pageInfo.marshaller())
      writer.writeInt(RESPONSE_FIELDS[2], totalCount)
      writer.writeList(RESPONSE_FIELDS[3], nodes, PeopleListQueryRecommendedPeopleMarshallerNodesWriter)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forList("nodes", "nodes", null, true, null)
      )

      operator fun invoke(reader: ResponseReader): RecommendedPeople = RecommendedPeople(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readObject(RESPONSE_FIELDS[1], PeopleListQueryRecommendedPeoplePageInfoReader)!!,
        reader.readInt(RESPONSE_FIELDS[2])!!,
        reader.readList(RESPONSE_FIELDS[3], PeopleListQueryRecommendedPeopleNodesReader)?.map { it!! }
      )

      fun Mapper(): ResponseFieldMapper<RecommendedPeople> = PeopleListQueryRecommendedPeopleMapper()
    }
  }

  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo =
          PageInfo(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { invoke(it) }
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

        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { PageInfoBis(it) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class PageInfo1(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo1 =
          PageInfo1(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<PageInfo1> = PeopleListQueryPageInfo1Mapper()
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

        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment(RESPONSE_FIELDS[0], PeopleListQueryPageInfo1FragmentsPageInfoBisReader)!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = PeopleListQueryPageInfo1FragmentsMapper()
      }
    }
  }

  data class PageInfo2(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): PageInfo2 =
          PageInfo2(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<PageInfo2> = PeopleListQueryPageInfo2Mapper()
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

        operator fun invoke(reader: ResponseReader): Fragments =
            Fragments(reader.readFragment(RESPONSE_FIELDS[0], PeopleListQueryPageInfo2FragmentsPageInfoBisReader)!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = PeopleListQueryPageInfo2FragmentsMapper()
      }
    }
  }

  data class Node(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node = Node(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { BasicEventPersonInfo(it) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Node1(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node1 = Node1(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { BasicEventPersonInfo(it) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class Node2(
    val __typename: String = "Core_EventPerson",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(writer)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): Node2 = Node2(reader.readString(RESPONSE_FIELDS[0])!!, Fragments(reader))

      fun Mapper(): ResponseFieldMapper<Node2> = ResponseFieldMapper { invoke(it) }
    }

    data class Fragments(
      val basicEventPersonInfo: BasicEventPersonInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeFragment(basicEventPersonInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
            reader.readFragment<BasicEventPersonInfo>(RESPONSE_FIELDS[0]) { BasicEventPersonInfo(it) }!!)

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { invoke(it) }
      }
    }
  }

  data class EventConfig(
    val __typename: String = "Core_Event",
    val title: String,
    val isVisibleAsAttendee: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      writer.writeString(RESPONSE_FIELDS[1], title)
      writer.writeBoolean(RESPONSE_FIELDS[2], isVisibleAsAttendee)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("title", "title", null, false, null),
        ResponseField.forBoolean("isVisibleAsAttendee", "isVisibleAsAttendee", null, false, null)
      )

      operator fun invoke(reader: ResponseReader): EventConfig = EventConfig(
        reader.readString(RESPONSE_FIELDS[0])!!,
        reader.readString(RESPONSE_FIELDS[1])!!,
        reader.readBoolean(RESPONSE_FIELDS[2])!!
      )

      fun Mapper(): ResponseFieldMapper<EventConfig> = ResponseFieldMapper { invoke(it) }
    }
  }

  companion object {
    const val OPERATION_ID: String = "34f6d227bf6354772e1b61de556623eaa83630d4480bcb8ce111c948143a9cfe"

    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
    |query PeopleListQuery(${'$'}viewId: ID!, ${'$'}search: String, ${'$'}eventId: ID!, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}filters: [Core_EventPeopleListViewFilterInput!], ${'$'}includeFilters: Boolean!, ${'$'}includeSelf: Boolean!, ${'$'}sort: Core_EventPeopleSortInput) {
    |  view: Core_eventPeopleListView(viewId: ${'$'}viewId, search: ${'$'}search, filters: ${'$'}filters) {
    |    __typename
    |    viewMode
    |    eventPeopleListSort
    |    filters @include(if: ${'$'}includeFilters) {
    |      __typename
    |      ...EventFilter
    |    }
    |    eventPeople(cursor: ${'$'}cursor, sort: ${'$'}sort, includeSelf: ${'$'}includeSelf) {
    |      __typename
    |      pageInfo {
    |        __typename
    |        ...PageInfoBis
    |      }
    |      totalCount
    |      nodes {
    |        __typename
    |        ...BasicEventPersonInfo
    |      }
    |    }
    |    onlinePeople {
    |      __typename
    |      pageInfo {
    |        __typename
    |        ...PageInfoBis
    |      }
    |      totalCount
    |      nodes {
    |        __typename
    |        ...BasicEventPersonInfo
    |      }
    |    }
    |    recommendedPeople {
    |      __typename
    |      pageInfo {
    |        __typename
    |        ...PageInfoBis
    |      }
    |      totalCount
    |      nodes {
    |        __typename
    |        ...BasicEventPersonInfo
    |      }
    |    }
    |  }
    |  eventConfig: Core_event(_id: ${'$'}eventId) {
    |    __typename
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
    |fragment PageInfoBis on Core_PageInfo {
    |  __typename
    |  startCursor
    |  endCursor
    |  hasNextPage
    |  hasPreviousPage
    |}
    |fragment BasicEventPersonInfo on Core_EventPerson {
    |  __typename
    |  id
    |  userId
    |  firstName
    |  lastName
    |  jobTitle
    |  organization
    |  event {
    |    __typename
    |    ...EventBasicInfo
    |  }
    |  photoUrl
    |  userInfo {
    |    __typename
    |    ...UserInfo
    |  }
    |  type {
    |    __typename
    |    value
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
    |fragment UserInfo on Core_UserInfo {
    |  __typename
    |  hasReceivedRequest
    |  hasSentRequest
    |  isConnected
    |  isSelf
    |  isUser
    |  presenceStatus
    |}
    """.trimMargin())

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "PeopleListQuery"
    }
  }
}
