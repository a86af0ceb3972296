/*
 * Describes one GraphQL query for the Apollo runtime: it asks for the bookmarked products of an
 * event, one page at a time, and turns the JSON reply into typed objects. The query holds the
 * variables and the query text, and sends the request body through OperationRequestBodyComposer. A
 * reply goes from parse to SimpleOperationResponseParser, then responseFieldMapper, then Data,
 * Products and Bookmarks, then each Node and the PageInfo. Node and PageInfo hand the same reader
 * to their Fragments, which build ProductBasicInfo and PageInfoBis. In each nested class, the
 * marshaller and invoke share one RESPONSE_FIELDS array by index, so the array order, the readers
 * and the writers must change together.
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
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * eventId is required. after defaults to Input.absent(), which leaves the variable out of both the
 * value map and the written variables. A defined Input holding null still writes the key.
 */
data class BookmarkedProductsQuery(
  val eventId: String,
  val after: Input<String> = Input.absent()
) : Query<BookmarkedProductsQuery.Data, BookmarkedProductsQuery.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the raw and the wrapped type here, so the parsed object is returned as it is.
   */
  override fun wrapData(data: Data?): Data? = data

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Reads eventId and after each time it is called, so the map always matches the constructor
    // values. Example: after = Input.absent() gives only "eventId", while Input.fromNullable(null)
    // gives "eventId" and "after" -> null.
    override fun valueMap(): Map<String, Any?> = mutableMapOf<String, Any?>().apply {
      this["eventId"] = eventId
      if (after.defined) {
        this["after"] = after.value
      }
    }

    // eventId is written as the ID custom scalar, so any ScalarTypeAdapters passed in decide how
    // it is encoded. after is a plain string and is written only when defined, as in valueMap.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller {
      writer ->
      writer.writeCustom("eventId", CustomType.ID, eventId)
      if (after.defined) {
        writer.writeString("after", after.value)
      }
    }
  }

  override fun variables(): Operation.Variables = variables

  /**
   * This is where reading the response starts; each nested invoke then reads its own object.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
      Data.invoke(reader)
  }

  /**
   * Passes this operation to the library parser, which reads the reply and maps its data through
   * responseFieldMapper.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Copies the bytes into an okio Buffer so that both input forms go through the one
   * BufferedSource path.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Uses ScalarTypeAdapters.DEFAULT; call the two-argument overload when custom scalar adapters
   * are needed.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * The positional flags match the named parameters of the three-argument overload below:
   * autoPersistQueries = false and withQueryDocument = true, so the full query text is sent.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * The root of the reply. products is non-null, so a null value in the JSON makes invoke throw a
   * NullPointerException through !!.
   */
  data class Data(
    val products: Products
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeObject(RESPONSE_FIELDS[0], products.marshaller())
    }
    companion object {
      /**
       * The field is read under the response name "products", which is the alias for
       * Core_eventProducts. eventId is a variable reference resolved from the operation's
       * variables, and the sort argument is fixed to CATEGORY_PATH. These arguments must match the
       * query text.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("products", "Core_eventProducts", mapOf(
            "eventId" to mapOf(
                  "kind" to "Variable",
                  "variableName" to "eventId"),
            "sort" to listOf(mapOf(
                  "field" to "CATEGORY_PATH"
                ))
          ), false, null)
      )
      operator fun invoke(reader: ResponseReader): Data = Data(
              products = reader.readObject<Products>(RESPONSE_FIELDS[0]) {Products.invoke(it)}!!
          )
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
            invoke(reader)
    }
  }}

  /**
   * The __typename default only applies when code builds the object; invoke always stores the
   * value read from the reply.
   */
  data class Products(
    val __typename: String = "Core_EventProducts",
    val bookmarks: Bookmarks
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        writer.writeObject(RESPONSE_FIELDS[1], bookmarks.marshaller())
    }
    companion object {
      /**
       * The cursor argument takes its after value from the query variable of the same name, so a
       * different after selects a different page of bookmarks.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("bookmarks", "bookmarks", mapOf(
            "cursor" to mapOf(
                  "after" to mapOf(
                    "kind" to "Variable",
                    "variableName" to "after")
                )
          ), false, null)
      )
      operator fun invoke(reader: ResponseReader): Products = Products(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              bookmarks = reader.readObject<Bookmarks>(RESPONSE_FIELDS[1]) {Bookmarks.invoke(it)}!!
            )
      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper { reader ->
            invoke(reader)
    }
  }}

  /**
   * One page of the bookmark list: nodes are the items on this page, and totalCount is an Int read
   * as its own field.
   */
  data class Bookmarks(
    val __typename: String = "Core_ProductsConnection",
    val nodes: List<Node>,
    val pageInfo: PageInfo,
    val totalCount: Int
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // Writes the nodes in list order, each through its own marshaller. The null check covers
        // the nullable value that the writer callback receives.
        writer.writeList(RESPONSE_FIELDS[1], nodes) {
            value, listItemWriter -> value?.forEach {
            listItemWriter.writeObject(it.marshaller())
        }
        }
        writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
        writer.writeInt(RESPONSE_FIELDS[3], totalCount)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forList("nodes", "nodes", null, false, null),
          ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
          ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )
      /**
       * readList yields nullable items. !! on the list and on each item makes a null list or a
       * null node throw a NullPointerException. An empty list passes and gives an empty nodes.
       */
      operator fun invoke(reader: ResponseReader): Bookmarks = Bookmarks(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
                listItemReader.readObject<Node> {Node.invoke(it)}
              }!!.map { it!! },
              pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[2]) {PageInfo.invoke(it)}!!,
              totalCount = reader.readInt(RESPONSE_FIELDS[3])!!
          )
      fun Mapper(): ResponseFieldMapper<Bookmarks> = ResponseFieldMapper { reader ->
            invoke(reader)
    }
  }}

  data class Node(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The fragment fields are written into this node's writer, so they sit beside __typename
        // in the same object instead of under a nested key.
        fragments.marshaller().marshal(writer)
    }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )
      /**
       * Fragments.invoke gets the same reader after __typename is read, so ProductBasicInfo reads
       * its fields from this node's own JSON object.
       */
      operator fun invoke(reader: ResponseReader): Node = Node(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
          )
      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper { reader ->
            invoke(reader)
    }
    }
    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
            writer.writeFragment(productBasicInfo.marshaller())
      }
    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
      )
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              productBasicInfo = reader.readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) {ProductBasicInfo.invoke(it)}!!
          )
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader) }
    }}
  }

  /**
   * Follows the same pattern as Node: __typename first, then the PageInfoBis fragment read from
   * the same object. Per the query text, that fragment holds the start and end cursors and the
   * hasNextPage and hasPreviousPage flags.
   */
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
      operator fun invoke(reader: ResponseReader): PageInfo = PageInfo(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              fragments = Fragments.invoke(reader)
          )
      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper { reader ->
            invoke(reader)
    }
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
      operator fun invoke(reader: ResponseReader): Fragments = Fragments(
              pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) {PageInfoBis.invoke(it)}!!
          )
      fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper { reader ->
            invoke(reader) }
    }}
  }

  companion object {
    /**
     * operationId() returns this fixed value.
     */
    const val OPERATION_ID: String = "18b11c6db3f5956db518558271fc536bfca6a851826001fbd26c7e0aa725ee32"

    /**
     * Minified once, when the companion object is first used. The aliases and arguments in this
     * text must stay in step with the RESPONSE_FIELDS arrays, because the reader looks fields up
     * by those response names. It also defines the two fragments whose fields ProductBasicInfo and
     * PageInfoBis read.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query BookmarkedProductsQuery(\$eventId: ID!, \$after: String) {\n  products: Core_eventProducts(eventId: \$eventId, sort: [{field: CATEGORY_PATH}]) {\n    __typename\n    bookmarks(cursor: {after: \$after}) {\n      __typename\n      nodes {\n        __typename\n        ...ProductBasicInfo\n      }\n      pageInfo {\n        __typename\n        ...PageInfoBis\n      }\n      totalCount\n    }\n  }\n}\nfragment ProductBasicInfo on Core_Product {\n  __typename\n  id\n  name\n  imageUrl\n  description\n  isBookmarked\n  bravano {\n    __typename\n    name\n  }\n  category {\n    __typename\n    name\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}")

    /**
     * A single shared instance that name() returns for every query object.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "BookmarkedProductsQuery"
    }
  }
}
