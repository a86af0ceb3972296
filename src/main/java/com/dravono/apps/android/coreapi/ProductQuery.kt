package com.dravono.apps.android.coreapi

import c3.m_2
import c3.n_2
import c3.o
import c3.p_2
import c3.q_2
import c3.s_2
import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.dravono.apps.android.coreapi.fragment.FieldUnion
import com.dravono.apps.android.coreapi.fragment.ProductBasicInfo
import com.dravono.apps.android.coreapi.type.CustomType
import preconditions.f_2
import preconditions.h_2
import preconditions.k_2
import okio.i_2

data class ProductQuery(
    val productId: String
) : o<ProductQuery.Data, ProductQuery.Data, m_2.c_2> {
  /**
   * Marked transient so the anonymous variables object is left out of Java serialization of the
   * query.
   */
  @Transient
  private val variables: m_2.c_2 = object : m_2.c_2 {
    // Written as the custom ID scalar, so the ID adapter in the supplied scalar adapters decides
    // the wire form.
    override fun marshaller(): f_2 = f_2.a { writer ->
      with(writer) {
        b("productId", CustomType.ID, this@ProductQuery.productId)
      }
    }

    // Keys here must match the variable names declared in QUERY_DOCUMENT and referenced by the
    // product field arguments.
    override fun valueMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
      put("productId", this@ProductQuery.productId)
    }
  }

  /**
   * autoPersist and withQueryDocument choose whether the body carries the persisted OPERATION_ID,
   * the full QUERY_DOCUMENT, or both.
   */
  override fun composeRequestBody(autoPersist: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: s_2): i_2 =
      h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters)

  /**
   * Defaults to sending the full query document without automatic persistence.
   */
  fun composeRequestBody(scalarTypeAdapters: s_2): i_2 =
      h_2.a(this, false, true, scalarTypeAdapters)

  /**
   * Uses the default scalar adapters held by s_2.d_4.
   */
  fun composeRequestBody(): i_2 = h_2.a(this, false, true,
      s_2.d_4)

  /**
   * Response data is used as-is with no wrapping.
   */
  override fun wrapData(data: Data?): Data? = data

  override fun variables(): m_2.c_2 = variables

  /**
   * Sent when the request is composed with persistence; it must stay paired with QUERY_DOCUMENT,
   * since changing the document without updating this id breaks persisted lookups.
   */
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): n_2 = OPERATION_NAME

  override fun responseFieldMapper(): e3.m_2<Data> = e3.m_2.a { reader ->
    Data.invoke(reader)
  }

  /**
   * The byte string is wrapped in a gf.f_2 buffer source and parsed by the overload taking a
   * source.
   */
  fun parse(byteString: i_2, scalarTypeAdapters: s_2):
      p_2<Data> = parse(gf.f_2().x0(byteString), scalarTypeAdapters)

  fun parse(byteString: i_2): p_2<Data> = parse(byteString,
      s_2.d_4)

  /**
   * Parsing goes through e3.q_2.a with this operation, so responseFieldMapper decides how the data
   * object is built.
   */
  fun parse(source: gf.h_2, scalarTypeAdapters: s_2):
      p_2<Data> = e3.q_2.a(source, this, scalarTypeAdapters)

  fun parse(source: gf.h_2): p_2<Data> = parse(source,
      s_2.d_4)

  data class Category(
    val __typename: String = "Core_ProductCategory",
    val name: String
  ) {
    fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        e(RESPONSE_FIELDS[0], this@Category.__typename)
        e(RESPONSE_FIELDS[1], this@Category.name)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("name", "name", null, false, null)
      )

      fun Mapper(): e3.m_2<Category> = e3.m_2.a { reader ->
        Category.invoke(reader)
      }

      /**
       * Both fields are required; a missing __typename or name throws at the assertion.
       */
      operator fun invoke(reader: e3.o): Category {
        with(reader) {
          return Category(
              c(RESPONSE_FIELDS[0])!!,
              c(RESPONSE_FIELDS[1])!!
          )
        }
      }
    }
  }

  data class SimilarProduct(
    val __typename: String = "Core_Product",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        e(RESPONSE_FIELDS[0], this@SimilarProduct.__typename)
        this@SimilarProduct.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): e3.m_2<SimilarProduct> = e3.m_2.a { reader ->
        SimilarProduct.invoke(reader)
      }

      /**
       * __typename is read first, then the fragment reads the remaining fields from the same
       * reader position.
       */
      operator fun invoke(reader: e3.o): SimilarProduct {
        with(reader) {
          return SimilarProduct(
              c(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    data class Fragments(
       val productBasicInfo: ProductBasicInfo 
      ) 
   {
      fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
        with(writer) {
          // Fragment fields are written straight into the enclosing writer, mirroring how invoke
          // reads them from the same level.
          a(this@Fragments.productBasicInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            q_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): e3.m_2<Fragments> = e3.m_2.a { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: e3.o): Fragments {
          with(reader) {
            var productBasicInfo: ProductBasicInfo? = null
            // The fragment is read from the same reader as the enclosing object, so the fragment's
            // fields sit beside __typename rather than under a nested key.
            val RESPONSE_FIELD_0 = b(RESPONSE_FIELDS[0]) {
                       val tmp0 = ProductBasicInfo.invoke(it)
           return@b tmp0!!
    }
    // A response whose fragment cannot be read fails at the !! in the block above, so by this
    // point the value is non-null.
    productBasicInfo = RESPONSE_FIELD_0 as ProductBasicInfo
                  
                
            return Fragments(
              productBasicInfo = productBasicInfo!!

            )
          }
        }
      }
    }
  }

  data class Data(
     val product: Product
    ) :
      m_2.b_2 {
    override fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        b(RESPONSE_FIELDS[0], this@Data.product.marshaller())
      }
    }

    companion object {
      /**
       * The product field is aliased: the response key is "product" while the server field is
       * Core_product, and its id argument is bound to the productId variable by name.
       */
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.h("product", "Core_product", mapOf("id" to
              mapOf("kind" to "Variable", "variableName" to "productId")), false, null)
      )

      fun Mapper(): e3.m_2<Data> = e3.m_2.a { reader ->
        Data.invoke(reader)
      }

      operator fun invoke(reader: e3.o): Data {
        with(reader) {
          var product: Product? = null
          // Product is a required field; a null product fails at the assertion here, so Data never
          // holds a missing product.
          val RESPONSE_FIELD_0 = d(RESPONSE_FIELDS[0]) {
                     val tmp0 = Product.invoke(it)
         return@d tmp0!!
  }
  product = RESPONSE_FIELD_0 as Product
                
              
          return Data(
            product = product!!

          )
        }
      }
    }
  }

  data class Field(
    val __typename: String = "Core_FieldUnion",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        e(RESPONSE_FIELDS[0], this@Field.__typename)
        this@Field.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): e3.m_2<Field> = e3.m_2.a { reader ->
        Field.invoke(reader)
      }

      operator fun invoke(reader: e3.o): Field {
        with(reader) {
          return Field(
              c(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    data class Fragments(
       val fieldUnion: FieldUnion 
      ) 
   {
      fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
        with(writer) {
          a(this@Fragments.fieldUnion.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            q_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): e3.m_2<Fragments> = e3.m_2.a { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: e3.o): Fragments {
          with(reader) {
            var fieldUnion: FieldUnion? = null
            // FieldUnion is read against the same object level, matching the spread of FieldUnion
            // inside fields in QUERY_DOCUMENT.
            val RESPONSE_FIELD_0 = b(RESPONSE_FIELDS[0]) {
                       val tmp0 = FieldUnion.invoke(it)
           return@b tmp0!!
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

  data class Exhibitor(
    val __typename: String = "Core_Exhibitor",
    val fragments: Fragments
  ) {
    fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        e(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
        this@Exhibitor.fragments.marshaller().marshal(this)
      }
    }

    companion object {
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.i("__typename", "__typename", null, false, null)
      )

      fun Mapper(): e3.m_2<Exhibitor> = e3.m_2.a { reader ->
        Exhibitor.invoke(reader)
      }

      operator fun invoke(reader: e3.o): Exhibitor {
        with(reader) {
          return Exhibitor(
              c(RESPONSE_FIELDS[0])!!,
              Fragments.invoke(reader)
          )
        }
      }
    }

    data class Fragments(
       val basicExhibitorInfo: BasicExhibitorInfo 
      ) 
   {
      fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
        with(writer) {
          a(this@Fragments.basicExhibitorInfo.marshaller())
        }
      }

      companion object {
        private val RESPONSE_FIELDS = arrayOf(
            q_2.g.e("__typename", "__typename", null)
        )

        fun Mapper(): e3.m_2<Fragments> = e3.m_2.a { reader ->
          Fragments.invoke(reader)
        }

        operator fun invoke(reader: e3.o): Fragments {
          with(reader) {
            var basicExhibitorInfo: BasicExhibitorInfo? = null
            // BasicExhibitorInfo is read against the same object level, matching its spread inside
            // bravano in QUERY_DOCUMENT.
            val RESPONSE_FIELD_0 = b(RESPONSE_FIELDS[0]) {
                       val tmp0 = BasicExhibitorInfo.invoke(it)
           return@b tmp0!!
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
    const val OPERATION_ID: String =
        "9a2a408123fb30abc40bbe7f651b86f9cfcc347fba232c919941fef7d531aecb" 

    /**
     * The document passed to k_2.a is the query plus every fragment it uses, including nested ones
     * such as FieldDefinition and EventBasicInfo; removing a fragment definition while a spread
     * still names it makes the document invalid. trimMargin strips everything up to each leading
     * bar.
     */
    val QUERY_DOCUMENT: String = k_2.a(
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
     * The name must match the operation name declared in QUERY_DOCUMENT.
     */
    val OPERATION_NAME: n_2 = object : n_2 {
      override fun name(): String = "ProductQuery"
    }
  }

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
    fun marshaller(): e3.n_2 = e3.n_2.a { writer ->
      with(writer) {
        e(RESPONSE_FIELDS[0], this@Product.__typename)
        // The id must be written through the custom-scalar writer so the ID adapter is applied,
        // matching how it is read in invoke.
        h(RESPONSE_FIELDS[1] as q_2.d_2, this@Product.id)
        e(RESPONSE_FIELDS[2], this@Product.name)
        e(RESPONSE_FIELDS[3], this@Product.description)
        b(RESPONSE_FIELDS[4], this@Product.category?.marshaller())
        g(RESPONSE_FIELDS[5], this@Product.isBookmarked)
        // Each list is written element by element; the null check on value covers the writer's
        // nullable parameter even though the property type is non-null.
        c(RESPONSE_FIELDS[6], this@Product.media) { value, listItemWriter ->
                  value?.forEach {listItemWriter.b(it)            }
        }
        e(RESPONSE_FIELDS[7], this@Product.imageUrl)
        c(RESPONSE_FIELDS[8], this@Product.fields) { value, listItemWriter ->
                  value?.forEach {listItemWriter.c(it.marshaller())            }
        }
        c(RESPONSE_FIELDS[9], this@Product.bravano) { value, listItemWriter ->
                  value?.forEach {listItemWriter.c(it.marshaller())            }
        }
        c(RESPONSE_FIELDS[10], this@Product.similarProducts) { value, listItemWriter ->
                  value?.forEach {listItemWriter.c(it.marshaller())            }
        }
      }
    }

    companion object {
      /**
       * Index positions are shared by marshaller and invoke: reordering or inserting an entry
       * shifts every RESPONSE_FIELDS[n] use in both. The nullable flag (fourth argument) is true
       * only for description, category and imageUrl, matching the nullable constructor parameters.
       */
      private val RESPONSE_FIELDS = arrayOf(
          q_2.g.i("__typename", "__typename", null, false, null),
          q_2.g.b("id", "id", null, false, CustomType.ID, null),
          q_2.g.i("name", "name", null, false, null),
          q_2.g.i("description", "description", null, true, null),
          q_2.g.h("category", "category", null, true, null),
          q_2.g.a("isBookmarked", "isBookmarked", null, false, null),
          q_2.g.g("media", "media", null, false, null),
          q_2.g.i("imageUrl", "imageUrl", null, true, null),
          q_2.g.g("fields", "fields", null, false, null),
          q_2.g.g("bravano", "bravano", null, false, null),
          q_2.g.g("similarProducts", "similarProducts", null, false, null)
      )

      fun Mapper(): e3.m_2<Product> = e3.m_2.a { reader ->
        Product.invoke(reader)
      }

      operator fun invoke(reader: e3.o): Product {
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
          __typename = c(RESPONSE_FIELDS[0])
          val RESPONSE_FIELD_1 =  j<String>(RESPONSE_FIELDS[1] as q_2.d_2) 
      
          // The id arrives through the custom-scalar path, so it is read with j and the ID field
          // cast to q_2.d_2, not with the plain string reader. That cast only holds because entry
          // 1 is built with q_2.g.b and CustomType.ID.
          id = RESPONSE_FIELD_1 as String
          name = c(RESPONSE_FIELDS[2])
          description = c(RESPONSE_FIELDS[3])
          // Category is nullable, so unlike the list and fragment readers this lambda returns the
          // result without asserting it, and the cast keeps the nullable type.
          val RESPONSE_FIELD_4 = d(RESPONSE_FIELDS[4]) {
               val tmp4 = Category.invoke(it)
      return@d tmp4
  }
  // The cast is to Category? so a null category from the response is kept rather than failing.
  category = RESPONSE_FIELD_4 as Category?
          isBookmarked = g(RESPONSE_FIELDS[5])
          val RESPONSE_FIELD_6 = e(RESPONSE_FIELDS[6]) { listItemReader ->
                      listItemReader.d() 
                      }
          
          // A null media list passes through as null here and fails at the non-null assertion in
          // the constructor call below. A null element inside the list throws at this map step.
          media = RESPONSE_FIELD_6?.map { it!! }
          imageUrl = c(RESPONSE_FIELDS[7])
          val RESPONSE_FIELD_8 = e(RESPONSE_FIELDS[8]) { listItemReader ->
                          val tmp8 = listItemReader.a {Field.invoke(it) }
      return@e tmp8      
                      }
          
          // Same rule as media: every fields entry must parse to a non-null Field, and the list
          // itself must be present.
          fields = RESPONSE_FIELD_8?.map { it!! }
          val RESPONSE_FIELD_9 = e(RESPONSE_FIELDS[9]) { listItemReader ->
                          val tmp9 = listItemReader.a {Exhibitor.invoke(it) }
      return@e tmp9      
                      }
          
          bravano = RESPONSE_FIELD_9?.map { it!! }
          val RESPONSE_FIELD_10 = e(RESPONSE_FIELDS[10]) { listItemReader ->
                          val tmp10 = listItemReader.a {SimilarProduct.invoke(it) }
      return@e tmp10      
                      }
          
          similarProducts = RESPONSE_FIELD_10?.map { it!! }
          // Order of reads above follows RESPONSE_FIELDS index order. The !! assertions make every
          // non-nullable schema field mandatory: a missing id, name, isBookmarked or any of the
          // four lists throws rather than producing a partial Product. Only description, category
          // and imageUrl may be null.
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
