/*
 * Describes a single GraphQL query that fetches a view's recommended products and filters, and
 * converts the JSON reply into a tree of nested Kotlin data classes. A caller builds the query
 * from a view id plus optional cursor and filter. variables() exposes those inputs both as a map
 * and as a marshaller. composeRequestBody combines the minified QUERY_DOCUMENT with the variables,
 * and parse hands the reply to SimpleOperationResponseParser, which reaches Data.invoke through
 * responseFieldMapper. Each companion invoke then reads its own RESPONSE_FIELDS by index to build
 * Data, List, EventProducts, Recommended/Filter and Node/PageInfo. Each marshaller() writes the
 * same fields back in the same order.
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
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * viewId is required. cursor and filter default to Input.absent(), which leaves them out of the
 * variables altogether. An Input that is defined but holds null is still sent, with a null value.
 */
data class ProductRecommendationsQuery(
  val viewId: String,
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filter: Input<Core_EventProductsQueryFilterInput> = Input.absent()
) : Query<ProductRecommendationsQuery.Data, ProductRecommendationsQuery.Data, Operation.Variables> {
  /**
   * Marked transient so the JVM does not serialize this anonymous object, which holds a reference
   * to the enclosing query. It is not a constructor parameter, so it takes no part in the data
   * class's equals, hashCode or copy.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Builds a new map on every call, inserting viewId first and then each defined optional input.
    // For example, a query built with only viewId "v1" yields {"viewId": "v1"}, and adding a
    // defined cursor adds a second key, "cursor".
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().also { result ->
      result["viewId"] = this@ProductRecommendationsQuery.viewId
      if (cursor.defined) {
        result["cursor"] = this@ProductRecommendationsQuery.cursor.value
      }
      if (filter.defined) {
        result["filter"] = this@ProductRecommendationsQuery.filter.value
      }
    }

    // Writes viewId as the ID custom scalar, so the ScalarTypeAdapters given to composeRequestBody
    // decide its serialized form. A defined input holding null writes null, because
    // value?.marshaller() evaluates to null.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      it.writeCustom("viewId", CustomType.ID, this@ProductRecommendationsQuery.viewId)
      if (cursor.defined) {
        it.writeObject("cursor", this@ProductRecommendationsQuery.cursor.value?.marshaller())
      }
      if (filter.defined) {
        it.writeObject("filter", this@ProductRecommendationsQuery.filter.value?.marshaller())
      }
    }
  }

  /**
   * Returns the fixed OPERATION_ID constant, which identifies this operation when requests are
   * composed with autoPersistQueries.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the data unchanged, because this query uses Data both as its data type and as its
   * wrapped type.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * This is the entry point the parser uses to map the root of the response; it delegates to
   * Data.invoke.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
    override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Main parse overload. The other three funnel into it: ByteString input is copied into a Buffer
   * first, and ScalarTypeAdapters.DEFAULT is supplied when no adapters are passed.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data>
      = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
    operation = this,
    autoPersistQueries = autoPersistQueries,
    withQueryDocument = withQueryDocument,
    scalarTypeAdapters = scalarTypeAdapters
  )
  /**
   * This overload and the no-argument one fix autoPersistQueries = false and withQueryDocument =
   * true, so the full document text goes into every body they build.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString = composeRequestBody(
    autoPersistQueries = false,
    withQueryDocument = true,
    scalarTypeAdapters = scalarTypeAdapters
  )
  override fun composeRequestBody(): ByteString = composeRequestBody(ScalarTypeAdapters.DEFAULT)
  /**
   * Root of the response. It holds only the object read under the alias "list".
   */
  data class Data(
    val list: List
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeObject(RESPONSE_FIELDS[0], list.marshaller())
    }

    companion object {
      /**
       * The server field Core_eventProductListViewV2 is read under the alias "list", and its
       * viewId and filter arguments are bound to the query variables. The cursor is not passed
       * here; EventProducts passes it to recommended instead. The false flag marks the field as
       * non-optional.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(
          "list",
          "Core_eventProductListViewV2",
          mapOf<String, Any>(
            "viewId" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "viewId"
            ), 
            "filter" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "filter"
            )
          ),
          false, 
          null
        )
      )

      fun Mapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data = invoke(responseReader)
      }

      /**
       * The !! throws a NullPointerException when the response holds no list object, instead of
       * building a Data with a missing field.
       */
      operator fun invoke(reader: ResponseReader): Data = Data(
        list = reader.readObject<List>(RESPONSE_FIELDS[0]) { List.invoke(it) }!!
      )
    }
  }

  /**
   * The product list view. The __typename default only applies when constructing by hand, because
   * invoke always passes the value read from the response.
   */
  data class List(
    val __typename: String = "Core_EventProductListViewV2",
    val eventProducts: EventProducts,
    val viewMode: Core_ViewModeEnum
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], eventProducts.marshaller())
      // viewMode is written back as the enum's rawValue, the same string form that invoke reads
      // back in.
      it.writeString(RESPONSE_FIELDS[2], viewMode.rawValue)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("eventProducts", "eventProducts", null, false,
            null),
        ResponseField.forEnum("viewMode", "viewMode", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<List> = object : ResponseFieldMapper<List> {
        override fun map(responseReader: ResponseReader): List = invoke(responseReader)
      }

      /**
       * Reads in RESPONSE_FIELDS order: __typename, eventProducts, then viewMode. viewMode is read
       * as a string and converted through Core_ViewModeEnum.safeValueOf, and each !! makes a null
       * field throw.
       */
      operator fun invoke(reader: ResponseReader): List = List(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        eventProducts = reader.readObject<EventProducts>(RESPONSE_FIELDS[1]) { EventProducts.invoke(
            it) }!!,
        viewMode = reader.readString(RESPONSE_FIELDS[2])!!.let { Core_ViewModeEnum.safeValueOf(it) }
      )
    }
  }

  /**
   * Groups the recommended product page with the filters available for the same view.
   */
  data class EventProducts(
    val __typename: String = "Core_EventProducts",
    val recommended: Recommended,
    val filters: kotlin.collections.List<Filter>
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      it.writeObject(RESPONSE_FIELDS[1], recommended.marshaller())
      // Each filter is written as its own object inside the list, using the Filter marshaller.
      it.writeList(RESPONSE_FIELDS[2], filters) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
    }

    companion object {
      /**
       * Only recommended takes the cursor variable, so changing the cursor moves through
       * recommended products while filters keep the same arguments.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject(
          "recommended", "recommended", 
          mapOf<String, Any>(
            "cursor" to mapOf<String, Any>(
              "kind" to "Variable", 
              "variableName" to "cursor"
            )
          ), 
          false, null
        ),
        ResponseField.forList("filters", "filters", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<EventProducts> = object : ResponseFieldMapper<EventProducts>
          {
        override fun map(responseReader: ResponseReader): EventProducts = invoke(responseReader)
      }

      /**
       * readList yields nullable items. The !! on the list and map { it!! } on each item make both
       * a null list and any null entry throw. For example, [f1, null] fails on the second item.
       */
      operator fun invoke(reader: ResponseReader): EventProducts = EventProducts(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        recommended = reader.readObject<Recommended>(RESPONSE_FIELDS[1]) { Recommended.invoke(it) }!!,
        filters = reader.readList<Filter>(RESPONSE_FIELDS[2]) { listItemReader ->
          listItemReader.readObject<Filter> { reader -> Filter.invoke(reader) }
        }!!.map { it!! }
      )
    }
  }

  /**
   * One filter of the view. Its fields come from the EventFilter fragment.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment marshaller is called on the same writer, so the fragment's fields are merged
      // into this filter's JSON object instead of being nested under a key.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Filter> = object : ResponseFieldMapper<Filter> {
        override fun map(responseReader: ResponseReader): Filter = invoke(responseReader)
      }

      /**
       * Only RESPONSE_FIELDS[0] is read here. Fragments.invoke receives the same reader, not a
       * nested one, because fragment fields sit at the same JSON level as __typename.
       */
      operator fun invoke(reader: ResponseReader): Filter = Filter(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
      val eventFilter: EventFilter
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(eventFilter.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          eventFilter = reader.readFragment(RESPONSE_FIELDS[0]) { EventFilter.invoke(it) }!!
        )
      }
    }
  }

  /**
   * One page of recommended products: nodes holds the returned products, totalCount is the
   * server's count, and pageInfo carries the paging state through the PageInfoBis fragment.
   */
  data class Recommended(
    val __typename: String = "Core_ProductsConnection",
    val nodes: kotlin.collections.List<Node>,
    val totalCount: Int,
    val pageInfo: PageInfo
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Every node is written as a separate object, in list order, through the Node marshaller.
      it.writeList(RESPONSE_FIELDS[1], nodes) { value, listItemWriter ->
        value?.forEach {
          listItemWriter.writeObject(it.marshaller())
        }
      }
      it.writeInt(RESPONSE_FIELDS[2], totalCount)
      it.writeObject(RESPONSE_FIELDS[3], pageInfo.marshaller())
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Recommended> = object : ResponseFieldMapper<Recommended> {
        override fun map(responseReader: ResponseReader): Recommended = invoke(responseReader)
      }

      /**
       * Reads four fields in RESPONSE_FIELDS order. The same null rules apply as for filters: a
       * null nodes list, a null node, a null totalCount or a null pageInfo each throw.
       */
      operator fun invoke(reader: ResponseReader): Recommended = Recommended(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
          listItemReader.readObject<Node> { reader -> Node.invoke(reader) }
        }!!.map { it!! },
        totalCount = reader.readInt(RESPONSE_FIELDS[2])!!,
        pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[3]) { PageInfo.invoke(it) }!!
      )
    }
  }

  /**
   * A single recommended product. Its data lives in the ProductBasicInfo fragment read from the
   * same reader.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      // Merges the fragment's fields into this node's object on the same writer, just as Filter
      // does.
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Node> = object : ResponseFieldMapper<Node> {
        override fun map(responseReader: ResponseReader): Node = invoke(responseReader)
      }

      /**
       * Reads __typename from RESPONSE_FIELDS[0] and then lets Fragments read the product fields
       * from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(productBasicInfo.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          productBasicInfo = reader.readFragment(RESPONSE_FIELDS[0]) { ProductBasicInfo.invoke(it) 
              }!!
        )
      }
    }
  }

  /**
   * Paging state for the recommended connection. Its fields come from the PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
      it.writeString(RESPONSE_FIELDS[0], __typename)
      fragments.marshaller().marshal(it)
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<PageInfo> = object : ResponseFieldMapper<PageInfo> {
        override fun map(responseReader: ResponseReader): PageInfo = invoke(responseReader)
      }

      /**
       * Works like Node.invoke: __typename is read first, then the PageInfoBis fields are read
       * from the same reader through Fragments.
       */
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
        __typename= reader.readString(RESPONSE_FIELDS[0])!!,
        fragments = Fragments.invoke(reader)
      )
    }

    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
        it.writeFragment(pageInfoBis.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = object : ResponseFieldMapper<Fragments> {
          override fun map(responseReader: ResponseReader): Fragments = invoke(responseReader)
        }

        operator fun invoke(reader: ResponseReader): Fragments = Fragments(
          pageInfoBis = reader.readFragment(RESPONSE_FIELDS[0]) { PageInfoBis.invoke(it) }!!
        )
      }
    }
  }

  companion object {
    /**
     * Returned by operationId(). It is kept as a constant so every instance of the query reports
     * the same id.
     */
    const val OPERATION_ID: String =
        "1e7ba0f9e5b862ddd4f95a7a8f12dd75af7caadd6926350521defbde65e0a4a1"

    /**
     * Minified once, when the companion is initialized. It includes the three fragment definitions
     * so the spreads in the query resolve. The field names and the alias "list" in the
     * RESPONSE_FIELDS arrays must match this text, or reads come back null and the !! checks
     * throw.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ProductRecommendationsQuery(\$viewId: ID!, \$cursor: Core_CursorPaginationInput, \$filter: Core_EventProductsQueryFilterInput) {\n  list: Core_eventProductListViewV2(viewId: \$viewId, filter: \$filter) {\n    __typename\n    eventProducts {\n      __typename\n      recommended(cursor: \$cursor) {\n        __typename\n        nodes {\n          __typename\n          ...ProductBasicInfo\n        }\n        totalCount\n        pageInfo {\n          __typename\n          ...PageInfoBis\n        }\n      }\n      filters {\n        __typename\n        ...EventFilter\n      }\n    }\n    viewMode\n  }\n}\nfragment EventFilter on Core_EventFilter {\n  __typename\n  id\n  name\n  displayName\n  display\n  values {\n    __typename\n    id: _id\n    value\n    name\n    color\n    path {\n      __typename\n      value\n      text\n    }\n  }\n}\nfragment ProductBasicInfo on Core_Product {\n  __typename\n  id\n  name\n  imageUrl\n  description\n  isBookmarked\n  bravano {\n    __typename\n    name\n  }\n  category {\n    __typename\n    name\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * Returns the same name that the query document declares, so name() and the document text
     * agree.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductRecommendationsQuery"
    }
  }
}
