/*
 * Builds one GraphQL query for the Apollo runtime that fetches, in a single request, a page of an
 * exhibitor's products and the child categories of one event category. The constructor arguments
 * become the operation's variables, and the variables object turns them into the request body and
 * a map; any optional Input that is absent is left out. OperationRequestBodyComposer builds
 * requests from this object, and SimpleOperationResponseParser parses responses, using
 * responseFieldMapper to build Data. Data reads its two root fields in order, and each nested
 * class reads its fields through a companion invoke and writes them back out through a matching
 * marshaller().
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
import com.apollographql.apollo.api.internal.ResponseWriter
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.dravono.apps.android.coreapi.fragment.PageInfoBis
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.fragment.ProductCategory
import com.dravono.apps.android.coreapi.type.Core_ProductsFilterInput
import java.io.IOException
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * The three ids are plain Strings and are always sent. after, filters and limit are wrapped in
 * Input so that "not sent" (Input.absent(), the default) differs from an explicit null. Equality
 * of this data class covers only these six constructor properties, not the variables object
 * declared in the body.
 */
data class ExhibitorProductsWithCategoryQuery(
	val exhibitorId: String,
	val after: Input<String?> = Input.absent(),
	val filters: Input<List<Core_ProductsFilterInput>?> = Input.absent(),
	val limit: Input<Int?> = Input.absent(),
	val categoryId: String,
	val eventId: String
) : Query<ExhibitorProductsWithCategoryQuery.Data, ExhibitorProductsWithCategoryQuery.Data, Operation.Variables> {

	/**
	 * The object is built once per query instance and reads the constructor properties, so
	 * marshaller() and valueMap() always reflect this instance's arguments.
	 */
	@Transient
	private val variables = object : Operation.Variables() {
		override fun marshaller(): InputFieldMarshaller {
			return InputFieldMarshaller.invoke { writer: InputFieldWriter ->
				writer.writeString("exhibitorId", exhibitorId)
				// Input.defined separates an omitted variable from an explicit null. An absent
				// Input writes no key, while an Input that is defined with a null value still
				// writes the key with a null value.
				if (after.defined) {
					writer.writeString("after", after.value)
				}
				if (filters.defined) {
					// filters.value?.let turns a defined-but-null list into a null ListWriter, so
					// the key is written as null. Otherwise each filter item writes itself through
					// its own marshaller(), in list order.
					writer.writeList("filters", filters.value?.let { value ->
						object : InputFieldWriter.ListWriter {
							override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
								value.forEach { item ->
									listItemWriter.writeObject(item.marshaller())
								}
							}
						}
					})
				}
				if (limit.defined) {
					// writeInt takes the nullable value directly, so a defined null limit is
					// written as a null int.
					writer.writeInt("limit", limit.value)
				}
				writer.writeString("categoryId", categoryId)
				writer.writeString("eventId", eventId)
			}
		}

		// Mirrors marshaller() as a map keyed by variable name, but holds the raw values rather
		// than serialized ones, so filters stays a list of Core_ProductsFilterInput objects. For
		// example, a query built with only the three ids yields exactly three entries:
		// exhibitorId, categoryId and eventId. Adding limit = Input.fromNullable(20) makes four.
		override fun valueMap(): Map<String, Any?> {
			val result = mutableMapOf<String, Any?>()
			result["exhibitorId"] = exhibitorId
			if (after.defined) {
				result["after"] = after.value
			}
			if (filters.defined) {
				result["filters"] = filters.value
			}
			if (limit.defined) {
				result["limit"] = limit.value
			}
			result["categoryId"] = categoryId
			result["eventId"] = eventId
			return result
		}
	}

	/**
	 * Returns the fixed OPERATION_ID whatever the variables are; the composer uses it when
	 * persisted queries are requested.
	 */
	override fun operationId(): String = OPERATION_ID

	override fun queryDocument(): String = QUERY_DOCUMENT

	/**
	 * Data serves as both the raw and the wrapped result type, so the parsed value passes through
	 * unchanged.
	 */
	override fun wrapData(data: Data?): Data? = data

	override fun variables(): Operation.Variables = variables

	override fun name(): OperationName = OPERATION_NAME

	/**
	 * Entry point the parser uses to turn the root JSON object into Data.
	 */
	override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
		Data.invoke(reader)
	}

	/**
	 * All four parse overloads lead here. A ByteString is first copied into an okio Buffer, and
	 * the overloads without adapters use ScalarTypeAdapters.DEFAULT. An IOException from reading
	 * the source reaches the caller.
	 */
	@Throws(IOException::class)
	override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> {
		// Buffer().write returns the same buffer, so the written bytes are readable at once as a
		// BufferedSource.
		return parse(Buffer().write(byteString), scalarTypeAdapters)
	}

	@Throws(IOException::class)
	override fun parse(source: BufferedSource): Response<Data> {
		return parse(source, ScalarTypeAdapters.DEFAULT)
	}

	@Throws(IOException::class)
	override fun parse(byteString: ByteString): Response<Data> {
		return parse(byteString, ScalarTypeAdapters.DEFAULT)
	}

	/**
	 * Uses fixed flags: autoPersistQueries false and withQueryDocument true, so the full query
	 * text goes in the body.
	 */
	override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
	}

	override fun composeRequestBody(): ByteString {
		return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
	}

	/**
	 * Only this overload lets a caller opt into automatic persisted queries. With
	 * withQueryDocument false, the body relies on the server recognizing OPERATION_ID instead of
	 * the query text.
	 */
	override fun composeRequestBody(
		autoPersistQueries: Boolean,
		withQueryDocument: Boolean,
		scalarTypeAdapters: ScalarTypeAdapters
	): ByteString {
		return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
	}

	/**
	 * One product in the page. Apart from __typename, its data comes only through the
	 * ProductBasicInfo fragment, which reads from the same JSON object as the node itself.
	 */
	data class Node(
		val __typename: String = "Core_Product",
		val fragments: Fragments
	) {

		/**
		 * Writes __typename, then lets the fragment add its own fields to the same object,
		 * matching the order in which invoke reads them.
		 */
		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * readString returns String?, so !! throws NullPointerException when __typename is
			 * missing. The fragment is then read from this same reader, not from a nested object.
			 */
			operator fun invoke(reader: ResponseReader): Node = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				Node(
					__typename = __typename,
					fragments = fragments
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Node> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Node.invoke(reader)
			}
		}

		/**
		 * The fragment field is keyed on __typename with no type condition, so every node reads
		 * ProductBasicInfo.
		 */
		data class Fragments(
			val productBasicInfo: ProductBasicInfo
		) {

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(productBasicInfo.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments = reader.run {
					// The !! makes the fragment mandatory: a null result fails the whole parse
					// instead of yielding a node without product data.
					val productBasicInfoValue = readFragment<ProductBasicInfo>(RESPONSE_FIELDS[0]) { reader ->
						ProductBasicInfo(reader)
					}!!
					Fragments(
						productBasicInfo = productBasicInfoValue
					)
				}

				@Suppress("FunctionName")
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
					Fragments.invoke(reader)
				}
			}
		}
	}

	/**
	 * Paging state for the products connection. Per QUERY_DOCUMENT, the PageInfoBis fragment
	 * selects startCursor, endCursor, hasNextPage and hasPreviousPage.
	 */
	data class PageInfo(
		val __typename: String = "Core_PageInfo",
		val fragments: Fragments
	) {

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			/**
			 * Same shape as Node.invoke: a mandatory __typename, then a fragment read from the
			 * same object.
			 */
			operator fun invoke(reader: ResponseReader): PageInfo = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				PageInfo(
					__typename = __typename,
					fragments = fragments
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<PageInfo> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				PageInfo.invoke(reader)
			}
		}

		data class Fragments(
			val pageInfoBis: PageInfoBis
		) {

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(pageInfoBis.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments = reader.run {
					// A missing PageInfoBis fragment fails the parse through !!.
					val pageInfoBisValue = readFragment<PageInfoBis>(RESPONSE_FIELDS[0]) { reader ->
						PageInfoBis(reader)
					}!!
					Fragments(
						pageInfoBis = pageInfoBisValue
					)
				}

				@Suppress("FunctionName")
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
					Fragments.invoke(reader)
				}
			}
		}
	}

	/**
	 * The exhibitor's products connection. Each ResponseField here passes false for optional, and
	 * invoke enforces this with !! on every read.
	 */
	data class Products(
		val __typename: String = "Core_ProductsConnection",
		val nodes: List<Node>,
		val pageInfo: PageInfo,
		val totalCount: Int
	) {

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The nodes list is non-null here, but the writer callback still receives a nullable
			// list, hence items?.forEach. Each node is written as a nested object, in list order.
			writer.writeList(RESPONSE_FIELDS[1], nodes) { items, listItemWriter ->
				items?.forEach { item ->
					listItemWriter.writeObject(item.marshaller())
				}
			}
			writer.writeObject(RESPONSE_FIELDS[2], pageInfo.marshaller())
			writer.writeInt(RESPONSE_FIELDS[3], totalCount)
		}

		companion object {
			/**
			 * invoke and marshaller() index into this array by position, so reordering its entries
			 * means updating every RESPONSE_FIELDS[n] reference below.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("nodes", "nodes", null, false, null),
				ResponseField.forObject("pageInfo", "pageInfo", null, false, null),
				ResponseField.forInt("totalCount", "totalCount", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Products = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				// readList can give null for a null JSON entry, and map { it!! } turns any such
				// entry into a NullPointerException, leaving a List<Node> without nulls. An empty
				// nodes array yields an empty list, not an error.
				val nodes = readList<Node>(RESPONSE_FIELDS[1]) { listItemReader ->
					listItemReader.readObject<Node> { reader ->
						Node.invoke(reader)
					}
				}!!.map { it!! }
				val pageInfo = readObject<PageInfo>(RESPONSE_FIELDS[2]) { reader ->
					PageInfo.invoke(reader)
				}!!
				// readInt returns Int?; the !! rejects a missing or null totalCount.
				val totalCount = readInt(RESPONSE_FIELDS[3])!!
				Products(
					__typename = __typename,
					nodes = nodes,
					pageInfo = pageInfo,
					totalCount = totalCount
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Products> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Products.invoke(reader)
			}
		}
	}

	/**
	 * Common type for the two inline-fragment variants of the categories union, letting either one
	 * be marshalled through the same call.
	 */
	interface CategoryCore_ProductCategoryUnion {
		fun marshaller(): ResponseFieldMarshaller
	}

	/**
	 * A child of a Core_ProductCategory parent. Subcategory1 has the same shape but belongs to the
	 * root-category branch, so the two branches keep separate types.
	 */
	data class Subcategory(
		val __typename: String = "Core_ProductCategory",
		val fragments: Fragments
	) {

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Subcategory = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				Subcategory(
					__typename = __typename,
					fragments = fragments
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Subcategory> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Subcategory.invoke(reader)
			}
		}

		data class Fragments(
			val productCategory: ProductCategory
		) {

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(productCategory.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments = reader.run {
					val productCategoryValue = readFragment<ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
						ProductCategory(reader)
					}!!
					Fragments(
						productCategory = productCategoryValue
					)
				}

				@Suppress("FunctionName")
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
					Fragments.invoke(reader)
				}
			}
		}
	}

	/**
	 * Filled only when the categories object's __typename is Core_ProductCategory.
	 */
	data class AsCore_ProductCategory(
		val __typename: String = "Core_ProductCategory",
		val subcategories: List<Subcategory>
	) : CategoryCore_ProductCategoryUnion {

		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeList(RESPONSE_FIELDS[1], subcategories) { items, listItemWriter ->
				items?.forEach { item ->
					listItemWriter.writeObject(item.marshaller())
				}
			}
		}

		companion object {
			/**
			 * The response name is subcategories while the schema field is children, matching the
			 * alias in QUERY_DOCUMENT. The JSON key read is the alias.
			 */
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("subcategories", "children", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsCore_ProductCategory = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				// As with nodes, a null entry in the children array throws NullPointerException,
				// and an empty array gives an empty list.
				val subcategories = readList<Subcategory>(RESPONSE_FIELDS[1]) { listItemReader ->
					listItemReader.readObject<Subcategory> { reader ->
						Subcategory.invoke(reader)
					}
				}!!.map { it!! }
				AsCore_ProductCategory(
					__typename = __typename,
					subcategories = subcategories
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<AsCore_ProductCategory> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				AsCore_ProductCategory.invoke(reader)
			}
		}
	}

	data class Subcategory1(
		val __typename: String = "Core_ProductCategory",
		val fragments: Fragments
	) {

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			fragments.marshaller().marshal(writer)
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forString("__typename", "__typename", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): Subcategory1 = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val fragments = Fragments.invoke(reader)
				Subcategory1(
					__typename = __typename,
					fragments = fragments
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Subcategory1> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Subcategory1.invoke(reader)
			}
		}

		data class Fragments(
			val productCategory: ProductCategory
		) {

			fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
				writer.writeFragment(productCategory.marshaller())
			}

			companion object {
				private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
					ResponseField.forFragment("__typename", "__typename", null)
				)

				operator fun invoke(reader: ResponseReader): Fragments = reader.run {
					val productCategoryValue = readFragment<ProductCategory>(RESPONSE_FIELDS[0]) { reader ->
						ProductCategory(reader)
					}!!
					Fragments(
						productCategory = productCategoryValue
					)
				}

				@Suppress("FunctionName")
				fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader: ResponseReader ->
					Fragments.invoke(reader)
				}
			}
		}
	}

	/**
	 * Filled only when the categories object's __typename is Core_RootProductCategory; its
	 * children become Subcategory1 items.
	 */
	data class AsCore_RootProductCategory(
		val __typename: String = "Core_RootProductCategory",
		val subcategories: List<Subcategory1>
	) : CategoryCore_ProductCategoryUnion {

		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			writer.writeList(RESPONSE_FIELDS[1], subcategories) { items, listItemWriter ->
				items?.forEach { item ->
					listItemWriter.writeObject(item.marshaller())
				}
			}
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forList("subcategories", "children", null, false, null)
			)

			operator fun invoke(reader: ResponseReader): AsCore_RootProductCategory = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				val subcategories = readList<Subcategory1>(RESPONSE_FIELDS[1]) { listItemReader ->
					listItemReader.readObject<Subcategory1> { reader ->
						Subcategory1.invoke(reader)
					}
				}!!.map { it!! }
				AsCore_RootProductCategory(
					__typename = __typename,
					subcategories = subcategories
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<AsCore_RootProductCategory> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				AsCore_RootProductCategory.invoke(reader)
			}
		}
	}

	/**
	 * Holds one nullable property per union variant. Both are null when __typename matches neither
	 * type condition.
	 */
	data class Categories(
		val __typename: String = "Core_ProductCategoryUnion",
		val asCore_ProductCategory: AsCore_ProductCategory?,
		val asCore_RootProductCategory: AsCore_RootProductCategory?
	) {

		fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeString(RESPONSE_FIELDS[0], __typename)
			// The variant that was not parsed passes a null marshaller, which writeFragment
			// accepts, so only the matching variant's fields are written.
			writer.writeFragment(asCore_ProductCategory?.marshaller())
			writer.writeFragment(asCore_RootProductCategory?.marshaller())
		}

		companion object {
			// Each union member is read from the same object, selected by its type condition
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forString("__typename", "__typename", null, false, null),
				ResponseField.forFragment("__typename", "__typename", listOf(
					ResponseField.Condition.typeCondition(arrayOf("Core_ProductCategory"))
				)),
				ResponseField.forFragment("__typename", "__typename", listOf(
					ResponseField.Condition.typeCondition(arrayOf("Core_RootProductCategory"))
				))
			)

			operator fun invoke(reader: ResponseReader): Categories = reader.run {
				val __typename = readString(RESPONSE_FIELDS[0])!!
				// Unlike the other reads there is no !! here, because a variant whose type
				// condition does not match is expected to come back as null.
				val asCore_ProductCategory = readFragment<AsCore_ProductCategory>(RESPONSE_FIELDS[1]) { reader ->
					AsCore_ProductCategory.invoke(reader)
				}
				val asCore_RootProductCategory = readFragment<AsCore_RootProductCategory>(RESPONSE_FIELDS[2]) { reader ->
					AsCore_RootProductCategory.invoke(reader)
				}
				Categories(
					__typename = __typename,
					asCore_ProductCategory = asCore_ProductCategory,
					asCore_RootProductCategory = asCore_RootProductCategory
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Categories> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Categories.invoke(reader)
			}
		}
	}

	/**
	 * Root of the response. products is read first, then categories; both are mandatory, so a
	 * response lacking either throws NullPointerException during parsing.
	 */
	data class Data(
		val products: Products,
		val categories: Categories
	) : Operation.Data {

		override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer: ResponseWriter ->
			writer.writeObject(RESPONSE_FIELDS[0], products.marshaller())
			writer.writeObject(RESPONSE_FIELDS[1], categories.marshaller())
		}

		companion object {
			private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
				ResponseField.forObject("products", "Core_exhibitorProducts", mapOf<String, Any?>(
					"exhibitorId" to mapOf<String, Any?>(
						"kind" to "Variable",
						"variableName" to "exhibitorId"
					),
					"cursor" to mapOf<String, Any?>(
						"after" to mapOf<String, Any?>(
							"kind" to "Variable",
							"variableName" to "after"
						),
						"first" to mapOf<String, Any?>(
							"kind" to "Variable",
							"variableName" to "limit"
						)
					),
					"filters" to mapOf<String, Any?>(
						"kind" to "Variable",
						"variableName" to "filters"
					)
				), false, null),
				ResponseField.forObject("categories", "Core_eventProductCategory", mapOf<String, Any?>(
					"id" to mapOf<String, Any?>(
						"kind" to "Variable",
						"variableName" to "categoryId"
					),
					"eventId" to mapOf<String, Any?>(
						"kind" to "Variable",
						"variableName" to "eventId"
					)
				), false, null)
			)

			operator fun invoke(reader: ResponseReader): Data = reader.run {
				val products = readObject<Products>(RESPONSE_FIELDS[0]) { reader ->
					Products.invoke(reader)
				}!!
				val categories = readObject<Categories>(RESPONSE_FIELDS[1]) { reader ->
					Categories.invoke(reader)
				}!!
				Data(
					products = products,
					categories = categories
				)
			}

			@Suppress("FunctionName")
			fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader: ResponseReader ->
				Data.invoke(reader)
			}
		}
	}

	companion object {
		/**
		 * Fixed identifier returned by operationId().
		 */
		const val OPERATION_ID: String =
				"cd2fd35970978183c0fda7cc903b6f7a1a6bb75a2ffaae5cff0e45b4838d7b10"

		/**
		 * minify runs once when the companion is initialized. The \$ escapes keep the literal
		 * dollar signs of the GraphQL variables inside a Kotlin string. The fragment definitions
		 * at the end select the fields that ProductBasicInfo, PageInfoBis and ProductCategory
		 * read, so a selection change here needs a matching change in the readers.
		 */
		val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ExhibitorProductsWithCategoryQuery(\$exhibitorId: ID!, \$after: String, \$filters: [Core_ProductsFilterInput!], \$limit: Int, \$categoryId: ID!, \$eventId: ID!) {\n  products: Core_exhibitorProducts(exhibitorId: \$exhibitorId, cursor: {after: \$after, first: \$limit}, filters: \$filters) {\n    __typename\n    nodes {\n      __typename\n      ...ProductBasicInfo\n    }\n    pageInfo {\n      __typename\n      ...PageInfoBis\n    }\n    totalCount\n  }\n  categories: Core_eventProductCategory(id: \$categoryId, eventId: \$eventId) {\n    __typename\n    ... on Core_ProductCategory {\n      subcategories: children {\n        __typename\n        ...ProductCategory\n      }\n    }\n    ... on Core_RootProductCategory {\n      subcategories: children {\n        __typename\n        ...ProductCategory\n      }\n    }\n  }\n}\nfragment ProductBasicInfo on Core_Product {\n  __typename\n  id\n  name\n  imageUrl\n  description\n  isBookmarked\n  bravano {\n    __typename\n    name\n  }\n  category {\n    __typename\n    name\n  }\n}\nfragment PageInfoBis on Core_PageInfo {\n  __typename\n  startCursor\n  endCursor\n  hasNextPage\n  hasPreviousPage\n}\nfragment ProductCategory on Core_ProductCategory {\n  __typename\n  id\n  name\n  color\n  imageUrl\n}")

		/**
		 * Returns the same name that follows the query keyword in QUERY_DOCUMENT.
		 */
		val OPERATION_NAME: OperationName = object : OperationName {
			override fun name(): String {
				return "ExhibitorProductsWithCategoryQuery"
			}
		}
	}
}
