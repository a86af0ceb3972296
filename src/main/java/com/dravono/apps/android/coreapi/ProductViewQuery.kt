/*
 * Defines a GraphQL query that fetches one event product list view by viewId and turns the JSON
 * reply into nested immutable data classes. The reply holds a page of products, a fixed slice of
 * six recommended products, the filters and the subcategories, requested with take: 100. The query
 * instance holds the variables, and variables() exposes them both as a map and as an
 * InputFieldMarshaller that composeRequestBody writes into the request body. A reply goes through
 * parse to SimpleOperationResponseParser, then to responseFieldMapper and Data.invoke, and each
 * class's invoke reads its own RESPONSE_FIELDS and calls the invoke of the class one level down.
 * Each marshaller writes the same fields in the same index order, and classes with a Fragments
 * member pass the same reader or writer on to the shared fragment types, so fragment fields sit in
 * their parent's JSON object. The names and arguments in every RESPONSE_FIELDS array must match
 * the selections in QUERY_DOCUMENT.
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.dravono.apps.android.coreapi.type.Core_CursorPaginationInput
import com.dravono.apps.android.coreapi.type.Core_EventProductsQueryFilterInput
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

/**
 * Immutable query value. viewId is always sent, while search, cursor and filter default to
 * Input.absent() and are then left out of the variables entirely; a defined Input whose value is
 * null sends an explicit null instead. Because it is a data class, two queries with equal
 * arguments are equal, and the type parameters make the parsed data and the wrapped data both
 * Data.
 */
data class ProductViewQuery(
  val viewId: String,
  val search: Input<String> = Input.absent(),
  val cursor: Input<Core_CursorPaginationInput> = Input.absent(),
  val filter: Input<Core_EventProductsQueryFilterInput> = Input.absent()
) : Query<ProductViewQuery.Data, ProductViewQuery.Data, Operation.Variables> {
  /**
   * Returns the fixed OPERATION_ID from the companion; it does not depend on the variables, so
   * every instance reports the same id.
   */
  override fun operationId(): String = OPERATION_ID

  /**
   * Returns the minified companion document, which contains the operation plus the four fragment
   * definitions it spreads.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Data is both the parsed type and the wrapped type, so wrapping is the identity and a null
   * result stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Every other parse overload ends up here; SimpleOperationResponseParser reads the JSON and
   * builds Data through responseFieldMapper, and read failures surface as IOException.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * Falls back to ScalarTypeAdapters.DEFAULT, so custom scalars such as CustomType.ID are read
   * with the default adapters only.
   */
  @Throws(IOException::class)
  override fun parse(source: BufferedSource): Response<Data> =
      parse(source, ScalarTypeAdapters.DEFAULT)

  /**
   * Copies the bytes into a new okio Buffer, which is itself a BufferedSource, and then delegates
   * to the source overload.
   */
  @Throws(IOException::class)
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  @Throws(IOException::class)
  override fun parse(byteString: ByteString): Response<Data> =
      parse(byteString, ScalarTypeAdapters.DEFAULT)

  /**
   * Builds the body without automatic persisted queries and with the full query document included,
   * using the caller's adapters for scalar variables.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Lets the caller decide whether to request automatic persisted queries and whether to include
   * QUERY_DOCUMENT; the composer takes the variables and identifiers from this operation.
   */
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this,
      autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  /**
   * Same as the adapter overload but with ScalarTypeAdapters.DEFAULT: autoPersistQueries is false
   * and the document is sent.
   */
  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the one variables object held by this instance; it is created when the instance is
   * constructed, not on each call.
   */
  override fun variables(): Operation.Variables = variables

  /**
   * Tells the parser how to turn the root response object into Data; Data.invoke then descends
   * through every nested type in turn.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke {
    Data.invoke(it)
  }

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Example: viewId "v1" with search defined as "shoes" and the other two absent gives
    // {viewId=v1, search=shoes}, with no cursor or filter keys at all.
    override fun valueMap(): Map<String, Any?> {
      // mutableMapOf keeps insertion order, so keys appear as viewId, search, cursor, filter; a
      // new map is built on every call.
      val result = mutableMapOf<String, Any?>()
      // viewId is non-null in the constructor, so this key is present in every map.
      result["viewId"] = this@ProductViewQuery.viewId
      // Testing defined rather than null keeps absent inputs out of the map, while a defined Input
      // holding null still adds the key with a null value.
      if (this@ProductViewQuery.search.defined) {
        result["search"] = this@ProductViewQuery.search.value
      }
      // The Core_CursorPaginationInput object itself goes into the map, not its marshalled form.
      if (this@ProductViewQuery.cursor.defined) {
        result["cursor"] = this@ProductViewQuery.cursor.value
      }
      if (this@ProductViewQuery.filter.defined) {
        result["filter"] = this@ProductViewQuery.filter.value
      }
      return result
    }

    // Writes the same keys as valueMap into the request JSON. viewId passes through the ID custom
    // scalar adapter, and the two input objects delegate to their own marshallers.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      writer.writeCustom("viewId", CustomType.ID, this@ProductViewQuery.viewId)
      if (this@ProductViewQuery.search.defined) {
        writer.writeString("search", this@ProductViewQuery.search.value)
      }
      if (this@ProductViewQuery.cursor.defined) {
        // A defined cursor holding null gives a null marshaller through ?., so the writer receives
        // null in place of an object; filter below behaves the same way.
        writer.writeObject("cursor", this@ProductViewQuery.cursor.value?.marshaller())
      }
      if (this@ProductViewQuery.filter.defined) {
        writer.writeObject("filter", this@ProductViewQuery.filter.value?.marshaller())
      }
    }
  }

  /**
   * Root of the reply: a single non-null list field, which QUERY_DOCUMENT aliases from
   * Core_eventProductListViewV2.
   */
  data class Data(
    val list: List
  ) : Operation.Data {
    /**
     * Writes list back under the same response field that invoke reads, and List.marshaller
     * handles everything below it.
     */
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeObject(RESPONSE_FIELDS[0], list.marshaller())
        }
      }
    }

    companion object {
      /**
       * Response key list, schema field Core_eventProductListViewV2, with viewId, filter and
       * search bound to the query variables of the same names. cursor is absent here because the
       * document passes it further down, to products. The false marks the field as non-null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forObject("list", "Core_eventProductListViewV2", mapOf<String, Any>(
          "viewId" to mapOf<String, Any>("kind" to "Variable", "variableName" to "viewId"),
          "filter" to mapOf<String, Any>("kind" to "Variable", "variableName" to "filter"),
          "search" to mapOf<String, Any>("kind" to "Variable", "variableName" to "search")),
            false, null)
      )

      /**
       * The !! means a reply in which list is null or missing fails with NullPointerException
       * instead of producing Data.
       */
      operator fun invoke(reader: ResponseReader): Data {
        return Data(
          list = reader.readObject<List>(RESPONSE_FIELDS[0]) { reader ->
            List.invoke(reader)
          }!!
        )
      }

      /**
       * Wraps invoke as a ResponseFieldMapper for callers that need the mapper form; every nested
       * class offers the same pair.
       */
      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One list view: display fields, the eventProducts block and the view's own optional category.
   * Nullability follows RESPONSE_FIELDS, where the four String? fields and category are optional
   * and the rest are required. This type shadows kotlin.collections.List inside ProductViewQuery,
   * so the other classes spell out kotlin.collections.List for real lists.
   */
  data class List(
    val __typename: String = "Core_EventProductListViewV2",
    val backgroundImageUrl: String?,
    val color: String?,
    val iconUrl: String?,
    val id: String,
    val name: String?,
    val eventProducts: EventProducts,
    val viewMode: Core_ViewModeEnum,
    val category: Category2?
  ) {
    /**
     * Writes the nine fields in RESPONSE_FIELDS order. Each index must point at the field of the
     * same name, so adding a field means shifting every later index both here and in invoke.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@List.__typename)
          writer.writeString(RESPONSE_FIELDS[1], this@List.backgroundImageUrl)
          writer.writeString(RESPONSE_FIELDS[2], this@List.color)
          writer.writeString(RESPONSE_FIELDS[3], this@List.iconUrl)
          // The cast is needed because writeCustom takes a CustomTypeField while the array is
          // typed as plain ResponseField; it succeeds because index 4 was built with
          // forCustomType.
          writer.writeCustom(RESPONSE_FIELDS[4] as ResponseField.CustomTypeField,
              this@List.id)
          writer.writeString(RESPONSE_FIELDS[5], this@List.name)
          writer.writeObject(RESPONSE_FIELDS[6], this@List.eventProducts.marshaller())
          // The enum goes out as its rawValue string, the reverse of the safeValueOf lookup in
          // invoke.
          writer.writeString(RESPONSE_FIELDS[7], this@List.viewMode.rawValue)
          // category is nullable, so ?. hands the writer a null marshaller when the view has no
          // category.
          writer.writeObject(RESPONSE_FIELDS[8], this@List.category?.marshaller())
        }
      }
    }

    companion object {
      /**
       * In each entry the nulls are the arguments and the conditions, and the Boolean tells
       * whether the field may be null. The array order defines the indices that marshaller and
       * invoke use.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("backgroundImageUrl", "backgroundImageUrl", null, true, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forString("iconUrl", "iconUrl", null, true, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forObject("eventProducts", "eventProducts", null, false, null),
        ResponseField.forEnum("viewMode", "viewMode", null, false, null),
        ResponseField.forObject("category", "category", null, true, null)
      )

      /**
       * Required fields are forced with !!, so a missing __typename, id, eventProducts or viewMode
       * throws NullPointerException and aborts the whole parse, while the optional fields pass
       * null through. viewMode is read as a string and converted through
       * Core_ViewModeEnum.safeValueOf.
       */
      operator fun invoke(reader: ResponseReader): List {
        return List(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          backgroundImageUrl = reader.readString(RESPONSE_FIELDS[1]),
          color = reader.readString(RESPONSE_FIELDS[2]),
          iconUrl = reader.readString(RESPONSE_FIELDS[3]),
          id = reader.readCustomType<String>(RESPONSE_FIELDS[4] as
              ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[5]),
          eventProducts = reader.readObject<EventProducts>(RESPONSE_FIELDS[6]) { reader ->
            EventProducts.invoke(reader)
          }!!,
          viewMode = reader.readString(RESPONSE_FIELDS[7])!!.let { Core_ViewModeEnum.safeValueOf(it) },
          category = reader.readObject<Category2>(RESPONSE_FIELDS[8]) { reader ->
            Category2.invoke(reader)
          }
        )
      }

      fun Mapper(): ResponseFieldMapper<List> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The view's own category, selected directly with id and name rather than through the
   * ProductCategory fragment. Unlike List.name, name is required here.
   */
  data class Category2(
    val __typename: String = "Core_ProductCategory",
    val id: String,
    val name: String
  ) {
    /**
     * Writes __typename, the ID scalar and name in index order.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Category2.__typename)
          // Same cast as in List: index 1 was built with forCustomType.
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
              this@Category2.id)
          writer.writeString(RESPONSE_FIELDS[2], this@Category2.name)
        }
      }
    }

    companion object {
      /**
       * All three entries pass false for optional, which is why invoke forces each one.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * category is optional in List, but once the object is present all three fields must be, or
       * !! throws.
       */
      operator fun invoke(reader: ResponseReader): Category2 {
        return Category2(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          name = reader.readString(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Category2> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Groups the paged products, the recommended slice, the filters and the subcategories. Every
   * member is required, and filters is a real kotlin.collections.List because the name List is
   * shadowed.
   */
  data class EventProducts(
    val __typename: String = "Core_EventProducts",
    val products: Products,
    val recommended: Recommended,
    val filters: kotlin.collections.List<Filter>,
    val subcategories: Subcategories
  ) {
    /**
     * Writes the two connections, then filters, then subcategories, in the same order as
     * RESPONSE_FIELDS.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@EventProducts.__typename)
          writer.writeObject(RESPONSE_FIELDS[1], this@EventProducts.products.marshaller())
          writer.writeObject(RESPONSE_FIELDS[2], this@EventProducts.recommended.marshaller())
          // The list callback writes each element's object marshaller into the list item writer;
          // value?. lets a null list through without iterating.
          writer.writeList(RESPONSE_FIELDS[3], this@EventProducts.filters) { value, listItemWriter ->
            value?.forEach { it.run { listItemWriter.writeObject(marshaller()) } }
          }
          writer.writeObject(RESPONSE_FIELDS[4], this@EventProducts.subcategories.marshaller())
        }
      }
    }

    companion object {
      /**
       * products takes its cursor from the query variable, while recommended and subcategories
       * carry literal arguments, first: 6 and take: 100, stored as strings. These match the
       * literals in QUERY_DOCUMENT, so changing one of the numbers means editing both places.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("products", "products", mapOf<String, Any>(
          "cursor" to mapOf<String, Any>("kind" to "Variable", "variableName" to "cursor")),
            false, null),
        ResponseField.forObject("recommended", "recommended", mapOf<String, Any>(
          "cursor" to mapOf<String, Any>("first" to "6")), false, null),
        ResponseField.forList("filters", "filters", null, false, null),
        ResponseField.forObject("subcategories", "subcategories", mapOf<String, Any>("take" to "100"), false,
            null)
      )

      /**
       * filters is read as a list of nullable objects, and map { it!! } then yields a non-null
       * list. A single null element fails the whole parse; an empty array gives an empty list.
       */
      operator fun invoke(reader: ResponseReader): EventProducts {
        return EventProducts(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          products = reader.readObject<Products>(RESPONSE_FIELDS[1]) { reader ->
            Products.invoke(reader)
          }!!,
          recommended = reader.readObject<Recommended>(RESPONSE_FIELDS[2]) { reader ->
            Recommended.invoke(reader)
          }!!,
          filters = reader.readList<Filter>(RESPONSE_FIELDS[3]) { reader ->
            reader.readObject<Filter> { reader ->
              Filter.invoke(reader)
            }
          }!!.map { it!! },
          subcategories = reader.readObject<Subcategories>(RESPONSE_FIELDS[4]) { reader ->
            Subcategories.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<EventProducts> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * Categories under the view plus a separate totalCount. The query asks for take: 100, and
   * totalCount is read on its own, so nothing here ties it to categories.size.
   */
  data class Subcategories(
    val __typename: String = "Core_EventProductCategoriesResult",
    val categories: kotlin.collections.List<Category>,
    val totalCount: Int
  ) {
    /**
     * Writes __typename, the categories list through the per-item object marshallers, and then
     * totalCount as an Int.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Subcategories.__typename)
          writer.writeList(RESPONSE_FIELDS[1], this@Subcategories.categories) { value,
              listItemWriter ->
            value?.forEach { it.run { listItemWriter.writeObject(marshaller()) } }
          }
          writer.writeInt(RESPONSE_FIELDS[2], this@Subcategories.totalCount)
        }
      }
    }

    companion object {
      /**
       * The categories entry is a list field; its elements are read as objects through
       * Category.invoke.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("categories", "categories", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null)
      )

      /**
       * Null handling matches EventProducts.filters: a null list or any null element throws, and
       * an empty list is kept as it is.
       */
      operator fun invoke(reader: ResponseReader): Subcategories {
        return Subcategories(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          categories = reader.readList<Category>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Category> { reader ->
              Category.invoke(reader)
            }
          }!!.map { it!! },
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Subcategories> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * One subcategory entry: the wrapped category plus two counts. recursiveProductCount and
   * productCount are independent Int fields, and this code does not relate them.
   */
  data class Category(
    val __typename: String = "Core_EventProductCategory",
    val category: Category1,
    val recursiveProductCount: Int,
    val productCount: Int
  ) {
    /**
     * Writes the nested category object before the two counts.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
          writer.writeObject(RESPONSE_FIELDS[1], this@Category.category.marshaller())
          writer.writeInt(RESPONSE_FIELDS[2], this@Category.recursiveProductCount)
          writer.writeInt(RESPONSE_FIELDS[3], this@Category.productCount)
        }
      }
    }

    companion object {
      /**
       * Both counts use forInt with optional false, so the schema mapping treats them as non-null.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null),
        ResponseField.forInt("recursiveProductCount", "recursiveProductCount", null, false, null),
        ResponseField.forInt("productCount", "productCount", null, false, null)
      )

      /**
       * Both counts are forced with !!, so a missing count fails this entry and, through the !! in
       * Subcategories, the whole list.
       */
      operator fun invoke(reader: ResponseReader): Category {
        return Category(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          category = reader.readObject<Category1>(RESPONSE_FIELDS[1]) { reader ->
            Category1.invoke(reader)
          }!!,
          recursiveProductCount = reader.readInt(RESPONSE_FIELDS[2])!!,
          productCount = reader.readInt(RESPONSE_FIELDS[3])!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * The category inside a subcategory entry. Apart from __typename, all of its content comes from
   * the ProductCategory fragment.
   */
  data class Category1(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then runs the fragment marshaller against the same writer, so the
     * fragment's fields land in this JSON object rather than in a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Category1.__typename)
          this@Category1.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the same reader on to Fragments.invoke, so the fragment fields are read from this
       * object and not from a child.
       */
      operator fun invoke(reader: ResponseReader): Category1 {
        return Category1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Category1> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the fragment types spread into this selection; here that is only ProductCategory.
     */
    data class Fragments(
      val productCategory: ProductCategory
    ) {
      /**
       * writeFragment gives the fragment's own marshaller to the current writer, which merges its
       * fields into the parent object.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.productCategory.marshaller())
          }
        }
      }

      companion object {
        /**
         * A forFragment entry keyed by __typename; it serves only as the handle that readFragment
         * receives.
         */
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment result is forced with !!, so if the reader yields no ProductCategory the
         * parse throws.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            productCategory = reader.readFragment<ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
              ProductCategory.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * One filter of the event. All of its content, including the nested values list, comes from the
   * EventFilter fragment.
   */
  data class Filter(
    val __typename: String = "Core_EventFilter",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the EventFilter fields into the same JSON object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Filter.__typename)
          this@Filter.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Reads __typename and then lets Fragments read the EventFilter fields from the same reader.
       */
      operator fun invoke(reader: ResponseReader): Filter {
        return Filter(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Filter> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the EventFilter fragment for this filter.
     */
    data class Fragments(
      val eventFilter: EventFilter
    ) {
      /**
       * Delegates to the EventFilter marshaller through writeFragment, so no nesting level is
       * added.
       */
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.eventFilter.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! means a missing EventFilter fragment aborts the parse; EventProducts.invoke would
         * fail anyway on the null element.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            eventFilter = reader.readFragment<EventFilter>(RESPONSE_FIELDS[0]) { reader ->
              EventFilter.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * The recommended slice, requested with the literal first: 6 rather than the cursor variable, so
   * its arguments do not change with the cursor. Node1 differs from Node only in not selecting id
   * on its own.
   */
  data class Recommended(
    val __typename: String = "Core_ProductsConnection",
    val nodes: kotlin.collections.List<Node1>,
    val totalCount: Int,
    val pageInfo: PageInfo1
  ) {
    /**
     * Writes nodes, totalCount and pageInfo in the same order as Products.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Recommended.__typename)
          // Each node writes through its own object marshaller; value?. skips iteration when the
          // list is null.
          writer.writeList(RESPONSE_FIELDS[1], this@Recommended.nodes) { value, listItemWriter ->
            value?.forEach { it.run { listItemWriter.writeObject(marshaller()) } }
          }
          writer.writeInt(RESPONSE_FIELDS[2], this@Recommended.totalCount)
          writer.writeObject(RESPONSE_FIELDS[3], this@Recommended.pageInfo.marshaller())
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * Like Products.invoke: null elements in nodes throw through map { it!! }, and totalCount
       * and pageInfo are required.
       */
      operator fun invoke(reader: ResponseReader): Recommended {
        return Recommended(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList<Node1>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Node1> { reader ->
              Node1.invoke(reader)
            }
          }!!.map { it!! },
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!,
          pageInfo = reader.readObject<PageInfo1>(RESPONSE_FIELDS[3]) { reader ->
            PageInfo1.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Recommended> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A recommended product, read entirely through the ProductBasicInfo fragment; the fragment's
   * selection in QUERY_DOCUMENT includes id.
   */
  data class Node1(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the ProductBasicInfo fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Node1.__typename)
          this@Node1.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Shares the reader with Fragments.invoke so the fragment reads this product's own fields.
       */
      operator fun invoke(reader: ResponseReader): Node1 {
        return Node1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node1> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the ProductBasicInfo fragment for a recommended product; it is the same fragment type
     * that Node uses.
     */
    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * The fragment is required: !! throws if readFragment returns null.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            productBasicInfo = reader.readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProductBasicInfo.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Paging state of the recommended slice, carried by the PageInfoBis fragment.
   */
  data class PageInfo1(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then the PageInfoBis fields into the same JSON object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PageInfo1.__typename)
          this@PageInfo1.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Hands the same reader to Fragments.invoke, so the PageInfoBis fields come from this
       * pageInfo object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo1 {
        return PageInfo1(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo1> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the PageInfoBis fragment for the recommended pageInfo.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! turns a missing PageInfoBis fragment into a NullPointerException that fails the whole
         * Recommended read.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * The page of products selected by the cursor variable, with its totalCount and the PageInfoBis
   * paging fields for this page.
   */
  data class Products(
    val __typename: String = "Core_ProductsConnection",
    val nodes: kotlin.collections.List<Node>,
    val totalCount: Int,
    val pageInfo: PageInfo
  ) {
    /**
     * Writes the nodes list, totalCount and pageInfo in RESPONSE_FIELDS order.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Products.__typename)
          writer.writeList(RESPONSE_FIELDS[1], this@Products.nodes) { value, listItemWriter ->
            value?.forEach { it.run { listItemWriter.writeObject(marshaller()) } }
          }
          writer.writeInt(RESPONSE_FIELDS[2], this@Products.totalCount)
          writer.writeObject(RESPONSE_FIELDS[3], this@Products.pageInfo.marshaller())
        }
      }
    }

    companion object {
      /**
       * Same shape as Recommended.RESPONSE_FIELDS; only the element type read for nodes differs.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forList("nodes", "nodes", null, false, null),
        ResponseField.forInt("totalCount", "totalCount", null, false, null),
        ResponseField.forObject("pageInfo", "pageInfo", null, false, null)
      )

      /**
       * nodes must be a non-null list without null elements, and totalCount and pageInfo are
       * forced with !!, so any gap fails the parse.
       */
      operator fun invoke(reader: ResponseReader): Products {
        return Products(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          nodes = reader.readList<Node>(RESPONSE_FIELDS[1]) { reader ->
            reader.readObject<Node> { reader ->
              Node.invoke(reader)
            }
          }!!.map { it!! },
          totalCount = reader.readInt(RESPONSE_FIELDS[2])!!,
          pageInfo = reader.readObject<PageInfo>(RESPONSE_FIELDS[3]) { reader ->
            PageInfo.invoke(reader)
          }!!
        )
      }

      fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper.invoke { invoke(it) }
    }
  }

  /**
   * A product on the main page. id is read here directly, and the ProductBasicInfo selection in
   * QUERY_DOCUMENT also lists id, so both values come from the same JSON key.
   */
  data class Node(
    val __typename: String = "Core_Product",
    val id: String,
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then id through the ID scalar, and then the fragment fields into the same
     * writer.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@Node.__typename)
          writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField,
              this@Node.id)
          this@Node.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      /**
       * Index 1 is the ID custom scalar; both invoke and marshaller cast it to CustomTypeField.
       */
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * The id is forced with !!, so a product without an id fails the page even if its fragment
       * would parse.
       */
      operator fun invoke(reader: ResponseReader): Node {
        return Node(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the ProductBasicInfo fragment for a main-page product.
     */
    data class Fragments(
      val productBasicInfo: ProductBasicInfo
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.productBasicInfo.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * Reads ProductBasicInfo from the product's own reader and requires it to be present.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            productBasicInfo = reader.readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
              ProductBasicInfo.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Paging state of the main products page, carried by the PageInfoBis fragment.
   */
  data class PageInfo(
    val __typename: String = "Core_PageInfo",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename and then merges the PageInfoBis fields into the same object.
     */
    fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeString(RESPONSE_FIELDS[0], this@PageInfo.__typename)
          this@PageInfo.fragments.marshaller().marshal(writer)
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forString("__typename", "__typename", null, false, null)
      )

      /**
       * Passes the reader on unchanged, so Fragments reads the paging fields of this pageInfo
       * object.
       */
      operator fun invoke(reader: ResponseReader): PageInfo {
        return PageInfo(
          __typename = reader.readString(RESPONSE_FIELDS[0])!!,
          fragments = Fragments.invoke(reader)
        )
      }

      fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { invoke(it) }
    }

    /**
     * Holds the PageInfoBis fragment for the main page's pageInfo.
     */
    data class Fragments(
      val pageInfoBis: PageInfoBis
    ) {
      fun marshaller(): ResponseFieldMarshaller {
        return object : ResponseFieldMarshaller {
          override fun marshal(writer: ResponseWriter) {
            writer.writeFragment(this@Fragments.pageInfoBis.marshaller())
          }
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forFragment("__typename", "__typename", null)
        )

        /**
         * !! makes the PageInfoBis fragment mandatory for every products page.
         */
        operator fun invoke(reader: ResponseReader): Fragments {
          return Fragments(
            pageInfoBis = reader.readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
              PageInfoBis.invoke(reader)
            }!!
          )
        }

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { invoke(it) }
      }
    }
  }

  /**
   * Constants shared by all instances; the three overrides at the top of the class return them.
   */
  companion object {
    /**
     * Returned by operationId(). It is a fixed string and is not recomputed from QUERY_DOCUMENT
     * here, so editing the document leaves it unchanged.
     */
    const val OPERATION_ID: String =
        "9f512572a4bfc92d8b43068d8b543638cf00d1371ea9125e4aee134fdabdac96"

    /**
     * A raw string with | margins. ${'$'} inserts a literal dollar sign because a bare $ would
     * start a Kotlin template, trimMargin strips everything up to each |, and minify then shrinks
     * the whitespace. The four fragment definitions follow the operation because its spreads
     * reference them. The alias list: is the response key that Data reads, and id: _id renames a
     * field inside EventFilter.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("""
        |query ProductViewQuery(${'$'}viewId: ID!, ${'$'}search: String, ${'$'}cursor: Core_CursorPaginationInput, ${'$'}filter: Core_EventProductsQueryFilterInput) {
        |  list: Core_eventProductListViewV2(viewId: ${'$'}viewId, filter: ${'$'}filter, search: ${'$'}search) {
        |    __typename
        |    backgroundImageUrl
        |    color
        |    iconUrl
        |    id
        |    name
        |    eventProducts {
        |      __typename
        |      products(cursor: ${'$'}cursor) {
        |        __typename
        |        nodes {
        |          __typename
        |          id
        |          ...ProductBasicInfo
        |        }
        |        totalCount
        |        pageInfo {
        |          __typename
        |          ...PageInfoBis
        |        }
        |      }
        |      recommended(cursor: {first: 6}) {
        |        __typename
        |        nodes {
        |          __typename
        |          ...ProductBasicInfo
        |        }
        |        totalCount
        |        pageInfo {
        |          __typename
        |          ...PageInfoBis
        |        }
        |      }
        |      filters {
        |        __typename
        |        ...EventFilter
        |      }
        |      subcategories(take: 100) {
        |        __typename
        |        categories {
        |          __typename
        |          category {
        |            __typename
        |            ...ProductCategory
        |          }
        |          recursiveProductCount
        |          productCount
        |        }
        |        totalCount
        |      }
        |    }
        |    viewMode
        |    category {
        |      __typename
        |      id
        |      name
        |    }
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
        |fragment ProductBasicInfo on Core_Product {
        |  __typename
        |  id
        |  name
        |  imageUrl
        |  description
        |  isBookmarked
        |  bravano {
        |    __typename
        |    name
        |  }
        |  category {
        |    __typename
        |    name
        |  }
        |}
        |fragment PageInfoBis on Core_PageInfo {
        |  __typename
        |  startCursor
        |  endCursor
        |  hasNextPage
        |  hasPreviousPage
        |}
        |fragment ProductCategory on Core_ProductCategory {
        |  __typename
        |  id
        |  name
        |  color
        |  imageUrl
        |}
        """.trimMargin())

    /**
     * Returned by name(); the string matches the operation name declared at the start of
     * QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductViewQuery"
    }
  }
}
