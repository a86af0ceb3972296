/*
 * Defines a GraphQL query that loads one product by its ID and turns the JSON response into typed
 * Kotlin objects. The loaded product includes its category, custom fields, exhibitors and similar
 * products. The productId constructor value reaches the request through variables(), whose
 * marshaller and valueMap hand it to OperationRequestBodyComposer; QUERY_DOCUMENT, OPERATION_ID
 * and OPERATION_NAME identify the operation. On the way back, parse feeds
 * SimpleOperationResponseParser, which calls responseFieldMapper and so Data.invoke, and that
 * reader descends into Product and then Category, Field, Exhibitor and SimilarProduct. Each nested
 * type keeps a private RESPONSE_FIELDS array that its reads and writes address by index, so their
 * order must stay aligned.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import okio.ByteString

/**
 * Only productId is in the primary constructor, so data-class equals and hashCode compare queries
 * by productId alone; the variables object in the body takes no part in them.
 */
data class ProductQuery(
    val productId: String
) : Query<ProductQuery.Data, ProductQuery.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes productId as the ID custom scalar, so the ScalarTypeAdapters passed to
    // composeRequestBody decide how it is encoded. For example, productId "42" gives the writer
    // the key "productId", the type CustomType.ID and the value "42".
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
      with(writer) {
        writeCustom("productId", CustomType.ID, this@ProductQuery.productId)
      }
    }

    // Returns the raw value under the same key the document declares as $productId and Data's
    // argument map names as variableName, e.g. {productId=42}; renaming one of these three without
    // the others breaks the binding.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("productId", this@ProductQuery.productId)
    }
  }

  /**
   * Passes every flag unchanged to OperationRequestBodyComposer, which builds the body from this
   * operation's name and variables (through the marshaller above). The query text is included only
   * when withQueryDocument is true, and autoPersist asks for persisted-query data.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * Fixes autoPersist to false and withQueryDocument to true, so this form always sends the full
   * QUERY_DOCUMENT text.
   */
  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  /**
   * Uses the default scalar adapters held by ScalarTypeAdapters.DEFAULT.
   */
  override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Data serves as both the parsed data type and the wrapped type of this Query, so wrapping is
   * the identity and a null data stays null.
   */
  override fun wrapData(data: Data?): Data? = data

  /**
   * Returns the same instance on every call, so the productId it carries is the one fixed at
   * construction.
   */
  override fun variables(): Operation.Variables = variables

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The returned name matches the operation name written inside QUERY_DOCUMENT.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * The parser calls this with a reader over the response's data object; Data.invoke is the entry
   * point of the whole read chain down to Category and the fragments.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
    Data.invoke(reader)
  }

  /**
   * The byte string is wrapped in a Buffer buffer source and parsed by the overload taking a
   * source.
   */
  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = parse(Buffer().write(byteString), scalarTypeAdapters)

  /**
   * Same as the two-argument byte-string form with ScalarTypeAdapters.DEFAULT, so ID values are
   * decoded by the default adapters.
   */
  override fun parse(byteString: ByteString): Response<Data> = parse(byteString,
      ScalarTypeAdapters.DEFAULT)

  /**
   * Parsing goes through SimpleOperationResponseParser.parse with this operation, so responseFieldMapper decides how the data
   * object is built.
   */
  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters):
      Response<Data> = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  /**
   * The byte-string overloads end in the two-argument source overload; this one only supplies
   * ScalarTypeAdapters.DEFAULT.
   */
  override fun parse(source: BufferedSource): Response<Data> = parse(source,
      ScalarTypeAdapters.DEFAULT)

  /**
   * The product's category. Both properties are required, so a response whose category lacks name
   * throws at the !! in invoke rather than yielding a Category with a null name.
   */
  data class Category(
    val __typename: String = "Core_ProductCategory",
    val name: String
  ) {
    // Writes __typename and then name, using the same RESPONSE_FIELDS entries that invoke reads,
    // so written output and parsed input share keys.
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        writeString(RESPONSE_FIELDS[0], this@Category.__typename)
        writeString(RESPONSE_FIELDS[1], this@Category.name)
      }
    }

    companion object {
      /**
       * Index 0 is __typename and index 1 is name; marshaller and invoke both address these by
       * number.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("name", "name", null, false, null)
      )

      /**
       * Wraps invoke so this type can be passed where a ResponseFieldMapper is expected.
       */
      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper.invoke { reader ->
        Category.invoke(reader)
      }

      /**
       * The reader is positioned on the category object that Product.invoke opened with
       * readObject.
       */
      operator fun invoke(reader: ResponseReader): Category {
        with(reader) {
          return Category(
              readString(RESPONSE_FIELDS[0])!!,
              readString(RESPONSE_FIELDS[1])!!
          )
        }
      }
    }
  }

  /**
   * One entry of product.similarProducts. Apart from __typename, its data lives in the
   * ProductBasicInfo fragment held in fragments.
   */
  data class SimilarProduct(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    /**
     * Writes __typename, then lets the fragment marshaller write into the same writer, so the
     * fragment's keys sit beside __typename in one object instead of a nested one.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        writeString(RESPONSE_FIELDS[0], this@SimilarProduct.__typename)
        this@SimilarProduct.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      /**
       * Only index 0 is read or written here; the fragment's own fields are described inside
       * ProductBasicInfo.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<SimilarProduct> = ResponseFieldMapper.invoke { reader ->
        SimilarProduct.invoke(reader)
      }

      /**
       * Reads __typename first, then passes the same reader to Fragments.invoke, so the fragment
       * parses its fields from this same JSON object.
       */
      operator fun invoke(reader: ResponseReader): SimilarProduct {
        with(reader) {
          return SimilarProduct(
              readString(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    /**
     * Holds the parsed ProductBasicInfo as a non-null property, so a similar product cannot be
     * built without it.
     */
    data class Fragments(
       val productBasicInfo: ProductBasicInfo 
      ) 
   {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        with(writer) {
          // writeFragment merges the fragment marshaller's output into the current object,
          // mirroring how readFragment reads it.
          writeFragment(this@Fragments.productBasicInfo.marshaller())
        }
      }

      companion object {
        /**
         * A forFragment entry keyed on __typename, with no type conditions; readFragment uses it
         * to apply the fragment to the current object.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          with(reader) {
            var productBasicInfo: ProductBasicInfo? = null
            // readFragment gives the lambda a reader over the same object. If it yields null, the
            // cast to non-null ProductBasicInfo on the next statement throws a
            // NullPointerException before the later !! is reached.
            val RESPONSE_FIELD_0 = readFragment(RESPONSE_FIELDS[0]) {
                       val tmp0 = ProductBasicInfo.invoke(it)
           return@readFragment tmp0!!
    }
    productBasicInfo = RESPONSE_FIELD_0 as ProductBasicInfo
                  
                
            return Fragments(
              productBasicInfo = productBasicInfo!!

            )
          }
        }
      }
    }
  }

  /**
   * Root of the parsed response. The single product is required, so a null product in the response
   * stops parsing with an exception.
   */
  data class Data(
     val product: Product
    ) :
      Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        // Written under its RESPONSE_FIELDS entry, so the output key is the alias product, not the
        // schema field Core_product.
        writeObject(RESPONSE_FIELDS[0], this@Data.product.marshaller())
      }
    }

    companion object {
      /**
       * The response key product aliases the schema field Core_product, as in QUERY_DOCUMENT. The
       * argument map binds id to the productId variable instead of a literal, so one field
       * description serves every productId.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forObject("product", "Core_product", mapOf("id" to
              mapOf("kind" to "Variable", "variableName" to "productId")), false, null)
      )

      fun Mapper(): ResponseFieldMapper<Data> = ResponseFieldMapper.invoke { reader ->
        Data.invoke(reader)
      }

      operator fun invoke(reader: ResponseReader): Data {
        with(reader) {
          var product: Product? = null
          // readObject opens the product object and hands a reader over it to Product.invoke. A
          // null product makes the non-null cast below throw.
          val RESPONSE_FIELD_0 = readObject(RESPONSE_FIELDS[0]) {
                     val tmp0 = Product.invoke(it)
         return@readObject tmp0!!
  }
  product = RESPONSE_FIELD_0 as Product
                
              
          return Data(
            product = product!!

          )
        }
      }
    }
  }

  /**
   * One element of product.fields, typed as the Core_FieldUnion union. Its content is read by the
   * FieldUnion fragment, which in QUERY_DOCUMENT spreads one fragment per field kind, such as
   * NumberField or TreeField.
   */
  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        writeString(RESPONSE_FIELDS[0], this@Field.__typename)
        // Same pattern as SimilarProduct: the fragment writes into this object after __typename.
        this@Field.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Field> = ResponseFieldMapper.invoke { reader ->
        Field.invoke(reader)
      }

      /**
       * Reads __typename, then FieldUnion from the same object through Fragments.invoke.
       */
      operator fun invoke(reader: ResponseReader): Field {
        with(reader) {
          return Field(
              readString(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    /**
     * Holds the non-null FieldUnion fragment; a field element cannot be built without it.
     */
    data class Fragments(
       val fieldUnion: FieldUnion 
      ) 
   {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        with(writer) {
          writeFragment(this@Fragments.fieldUnion.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          with(reader) {
            var fieldUnion: FieldUnion? = null
            // Same null rule as the other fragment readers: a null result fails the non-null cast
            // below.
            val RESPONSE_FIELD_0 = readFragment(RESPONSE_FIELDS[0]) {
                       val tmp0 = FieldUnion.invoke(it)
           return@readFragment tmp0!!
    }
    fieldUnion = RESPONSE_FIELD_0 as FieldUnion
                  
                
            return Fragments(
              fieldUnion = fieldUnion!!

            )
          }
        }
      }
    }
  }

  /**
   * One element of product.bravano, with its content supplied by the BasicExhibitorInfo fragment.
   */
  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
        // The exhibitor fragment writes its keys into this same object after __typename.
        this@Exhibitor.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("__typename", "__typename", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Exhibitor> = ResponseFieldMapper.invoke { reader ->
        Exhibitor.invoke(reader)
      }

      /**
       * Reads __typename, then the fragment from the same object. A failure inside stops parsing
       * of the whole product, since bravano is a required list.
       */
      operator fun invoke(reader: ResponseReader): Exhibitor {
        with(reader) {
          return Exhibitor(
              readString(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    /**
     * Requires BasicExhibitorInfo, which in turn carries the event selected through EventBasicInfo
     * in QUERY_DOCUMENT.
     */
    data class Fragments(
       val basicExhibitorInfo: BasicExhibitorInfo 
      ) 
   {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        with(writer) {
          writeFragment(this@Fragments.basicExhibitorInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
        )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: ResponseReader): Fragments {
          with(reader) {
            var basicExhibitorInfo: BasicExhibitorInfo? = null
            // BasicExhibitorInfo is read against the same object level, matching its spread inside
            // bravano in QUERY_DOCUMENT.
            val RESPONSE_FIELD_0 = readFragment(RESPONSE_FIELDS[0]) {
                       val tmp0 = BasicExhibitorInfo.invoke(it)
           return@readFragment tmp0!!
    }
    basicExhibitorInfo = RESPONSE_FIELD_0 as BasicExhibitorInfo
                  
                
            return Fragments(
              basicExhibitorInfo = basicExhibitorInfo!!

            )
          }
        }
      }
    }
  }

  companion object {
    /**
     * Fixed identifier returned by operationId(). Nothing in this code derives it from
     * QUERY_DOCUMENT, so editing the document leaves this value unchanged.
     */
    const val OPERATION_ID: String =
        "9a2a408123fb30abc40bbe7f651b86f9cfcc347fba232c919941fef7d531aecb" 

    /**
     * The document passed to QueryDocumentMinifier.minify is the query plus every fragment it uses, including nested ones
     * such as FieldDefinition and EventBasicInfo; removing a fragment definition while a spread
     * still names it makes the document invalid. trimMargin strips everything up to each leading
     * bar.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        |query ProductQuery(${'$'}productId: ID!) {
        |  product: Core_product(id: ${'$'}productId) {
        |    __typename
        |    id
        |    name
        |    description
        |    category {
        |      __typename
        |      name
        |    }
        |    isBookmarked
        |    media
        |    imageUrl
        |    fields {
        |      __typename
        |      ...FieldUnion
        |    }
        |    bravano {
        |      __typename
        |      ...BasicExhibitorInfo
        |    }
        |    similarProducts {
        |      __typename
        |      ...ProductBasicInfo
        |    }
        |  }
        |}
        |fragment FieldUnion on Core_FieldUnion {
        |  __typename
        |  ...FieldInterface
        |  ...NumberField
        |  ...DateField
        |  ...UrlField
        |  ...TextField
        |  ...LongTextField
        |  ...SelectField
        |  ...MultipleSelectField
        |  ...MultipleTextField
        |  ...MediaField
        |  ...TreeField
        |}
        |fragment FieldInterface on Core_FieldInterface {
        |  __typename
        |  id
        |  name
        |  isEditable
        |  section {
        |    __typename
        |    name
        |  }
        |}
        |fragment NumberField on Core_NumberField {
        |  __typename
        |  value {
        |    __typename
        |    number
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment DateField on Core_DateField {
        |  __typename
        |  id
        |  name
        |  value {
        |    __typename
        |    date
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment UrlField on Core_UrlField {
        |  __typename
        |  value {
        |    __typename
        |    url
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment TextField on Core_TextField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    placeholder
        |    maxCharacters
        |    ...FieldDefinition
        |  }
        |}
        |fragment LongTextField on Core_LongTextField {
        |  __typename
        |  value {
        |    __typename
        |    longText
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    placeholder
        |    maxCharacters
        |  }
        |}
        |fragment SelectField on Core_SelectField {
        |  __typename
        |  value {
        |    __typename
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        value
        |        language
        |      }
        |    }
        |  }
        |}
        |fragment MultipleSelectField on Core_MultipleSelectField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    text
        |    value
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |    selectOptions {
        |      __typename
        |      text
        |      value
        |      translations {
        |        __typename
        |        language
        |        value
        |      }
        |    }
        |  }
        |}
        |fragment MultipleTextField on Core_MultipleTextField {
        |  __typename
        |  values {
        |    __typename
        |    text
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxCharacters
        |    maxChoices
        |  }
        |}
        |fragment MediaField on Core_MediaField {
        |  __typename
        |  value {
        |    __typename
        |    url
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |  }
        |}
        |fragment TreeField on Core_TreeField {
        |  __typename
        |  values {
        |    __typename
        |    id
        |    path {
        |      __typename
        |      value
        |      text
        |    }
        |  }
        |  definition {
        |    __typename
        |    ...FieldDefinition
        |    maxChoices
        |  }
        |}
        |fragment FieldDefinition on Core_FieldDefinitionInterface {
        |  __typename
        |  id
        |  name
        |  nameTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  placeholder
        |  placeholderTranslations {
        |    __typename
        |    value
        |    language
        |  }
        |  section {
        |    __typename
        |    description
        |    id
        |    name
        |  }
        |}
        |fragment BasicExhibitorInfo on Core_Exhibitor {
        |  __typename
        |  id: _id
        |  name
        |  description
        |  logoUrl
        |  booth
        |  type
        |  event {
        |    __typename
        |    ...EventBasicInfo
        |  }
        |  isBookmarked
        |  groupBy {
        |    __typename
        |    name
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
        """.trimMargin()
      ) 

    /**
     * Returned by name(); "ProductQuery" is the same name the query declares in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProductQuery"
    }
  }

  /**
   * Only description, category and imageUrl are nullable, matching the entries flagged optional in
   * RESPONSE_FIELDS. Every other property is required, and invoke throws when one is absent.
   */
  data class Product(
     val __typename: String = "Core_Product",
    	    val id: String,
    	    val name: String,
    	    val description: String?,
    	    val category: Category?,
    	    val isBookmarked: Boolean,
    	    val media: List<String>,
    	    val imageUrl: String?,
    	    val fields: List<Field>,
    	    val bravano: List<Exhibitor>,
    	    val similarProducts: List<SimilarProduct>
    ) 
   {
    /**
     * Writes the eleven fields in the same index order as RESPONSE_FIELDS. A null description or
     * imageUrl is passed to writeString as is, and a null category gives writeObject a null
     * marshaller.
     */
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      with(writer) {
        writeString(RESPONSE_FIELDS[0], this@Product.__typename)
        // The id goes through writeCustom with the forCustomType entry cast to CustomTypeField, so
        // the ID adapter encodes it, just as readCustomType decodes it in invoke.
        writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@Product.id)
        writeString(RESPONSE_FIELDS[2], this@Product.name)
        writeString(RESPONSE_FIELDS[3], this@Product.description)
        writeObject(RESPONSE_FIELDS[4], this@Product.category?.marshaller())
        writeBoolean(RESPONSE_FIELDS[5], this@Product.isBookmarked)
        // Each list lambda receives the list and a per-item writer. The safe call on value writes
        // no items when the list is null, which Product's non-null lists never are.
        writeList(RESPONSE_FIELDS[6], this@Product.media) { value, listItemWriter ->
                  value?.forEach {listItemWriter.writeString(it)            }
        }
        writeString(RESPONSE_FIELDS[7], this@Product.imageUrl)
        // Each field, exhibitor and similar product writes its own object through its marshaller,
        // which then writes its fragment into that object.
        writeList(RESPONSE_FIELDS[8], this@Product.fields) { value, listItemWriter ->
                  value?.forEach {listItemWriter.writeObject(it.marshaller())            }
        }
        writeList(RESPONSE_FIELDS[9], this@Product.bravano) { value, listItemWriter ->
                  value?.forEach {listItemWriter.writeObject(it.marshaller())            }
        }
        writeList(RESPONSE_FIELDS[10], this@Product.similarProducts) { value, listItemWriter ->
                  value?.forEach {listItemWriter.writeObject(it.marshaller())            }
        }
      }
    }

    companion object {
      /**
       * Entries are addressed by number in both marshaller and invoke, so inserting one shifts
       * every later index in both places. The fourth argument is the optional flag, true only for
       * description, category and imageUrl.
       */
      private val RESPONSE_FIELDS = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, false, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forObject("category", "category", null, true, null),
          ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
          ResponseField.forList("media", "media", null, false, null),
          ResponseField.forString("imageUrl", "imageUrl", null, true, null),
          ResponseField.forList("fields", "fields", null, false, null),
          ResponseField.forList("bravano", "bravano", null, false, null),
          ResponseField.forList("similarProducts", "similarProducts", null, false, null)
      )

      fun Mapper(): ResponseFieldMapper<Product> = ResponseFieldMapper.invoke { reader ->
        Product.invoke(reader)
      }

      /**
       * Collects every value into a local var first and builds Product at the end. There, !! turns
       * any missing required value into a NullPointerException; for example, a response without
       * isBookmarked reaches isBookmarked!! with null and throws.
       */
      operator fun invoke(reader: ResponseReader): Product {
        with(reader) {
          var __typename: String? = null
          var id: String? = null
          var name: String? = null
          var description: String? = null
          var category: Category? = null
          var isBookmarked: Boolean? = null
          var media: List<String>? = null
          var imageUrl: String? = null
          var fields: List<Field>? = null
          var bravano: List<Exhibitor>? = null
          var similarProducts: List<SimilarProduct>? = null
          __typename = readString(RESPONSE_FIELDS[0])
          val RESPONSE_FIELD_1 =  readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField) 
      
          // The id arrives through the custom-scalar path, so it is read with readCustomType and the ID field
          // cast to ResponseField.CustomTypeField, not with the plain string reader. That cast only holds because entry
          // 1 is built with ResponseField.forCustomType and CustomType.ID.
          id = RESPONSE_FIELD_1 as String
          name = readString(RESPONSE_FIELDS[2])
          description = readString(RESPONSE_FIELDS[3])
          // readObject yields null when the response has no category object. The nullable cast
          // keeps that null, unlike the required objects in Data and the fragments.
          val RESPONSE_FIELD_4 = readObject(RESPONSE_FIELDS[4]) {
               val tmp4 = Category.invoke(it)
      return@readObject tmp4
  }
  category = RESPONSE_FIELD_4 as Category?
          isBookmarked = readBoolean(RESPONSE_FIELDS[5])
          // Reads media as strings. The map { it!! } below rejects a null element, so ["a", null]
          // throws, while an absent list leaves media null until the !! in the constructor call.
          val RESPONSE_FIELD_6 = readList(RESPONSE_FIELDS[6]) { listItemReader ->
                      listItemReader.readString() 
                      }
          
          media = RESPONSE_FIELD_6?.map { it!! }
          imageUrl = readString(RESPONSE_FIELDS[7])
          // Each item is an object read by Field.invoke. A null item passes through readObject and
          // then fails the it!! in the following map.
          val RESPONSE_FIELD_8 = readList(RESPONSE_FIELDS[8]) { listItemReader ->
                          val tmp8 = listItemReader.readObject {Field.invoke(it) }
      return@readList tmp8      
                      }
          
          fields = RESPONSE_FIELD_8?.map { it!! }
          // Same pattern for exhibitors, read from the response key bravano.
          val RESPONSE_FIELD_9 = readList(RESPONSE_FIELDS[9]) { listItemReader ->
                          val tmp9 = listItemReader.readObject {Exhibitor.invoke(it) }
      return@readList tmp9      
                      }
          
          bravano = RESPONSE_FIELD_9?.map { it!! }
          // Same pattern for similar products, each built by SimilarProduct.invoke and its
          // ProductBasicInfo fragment.
          val RESPONSE_FIELD_10 = readList(RESPONSE_FIELDS[10]) { listItemReader ->
                          val tmp10 = listItemReader.readObject {SimilarProduct.invoke(it) }
      return@readList tmp10      
                      }
          
          similarProducts = RESPONSE_FIELD_10?.map { it!! }
          // Only description, category and imageUrl may be null here. Every other argument carries
          // !!, matching the optional flags in RESPONSE_FIELDS.
          return Product(
            __typename = __typename!!,
          id = id!!,
          name = name!!,
          description = description,
          category = category,
          isBookmarked = isBookmarked!!,
          media = media!!,
          imageUrl = imageUrl,
          fields = fields!!,
          bravano = bravano!!,
          similarProducts = similarProducts!!

          )
        }
      }
    }
  }
}
