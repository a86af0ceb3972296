/*
 * Converts the ProductsEventView GraphQL fragment between Apollo response readers and writers and
 * Kotlin data classes. Reading starts at the outer companion invoke. It reads the typename, hands
 * the nested category object to Category, and turns the viewMode string into the enum. Category
 * reads a type-conditioned fragment through AsCore_ProductCategory, whose Fragments holder reads
 * ProductCategory from the same reader. Writing runs the same path through each marshaller, and
 * every class indexes its private RESPONSE_FIELDS array by position, so reordering an array
 * changes which field each read or write touches.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

data class ProductsEventView(
  val __typename: String = "Core_EventProductListView",
  val category: Category,
  val viewMode: Core_ViewModeEnum
) {
  /**
   * Writes the three fields into the same slots the reader uses; viewMode goes out as its raw
   * string, which invoke later turns back into the enum through safeValueOf.
   */
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    writer.writeObject(RESPONSE_FIELDS[1], category.marshaller())
    writer.writeString(RESPONSE_FIELDS[2], viewMode.rawValue)
  }

  data class Category(
    val __typename: String = "Core_ProductCategoryUnion",
    val asCore_ProductCategory: AsCore_ProductCategory?
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // A null asCore_ProductCategory passes a null marshaller, so only the typename is written
      // from this object.
      writer.writeFragment(asCore_ProductCategory?.marshaller())
    }

    companion object {
      // The second field only applies when the category is a Core_ProductCategory
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("Core_ProductCategory"))))
          )

      fun Mapper(): ResponseFieldMapper<Category> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      /**
       * The typename is required and !! throws when it is absent; whatever the fragment lambda
       * returns, possibly null, becomes asCore_ProductCategory.
       */
      operator fun invoke(reader: ResponseReader): Category = reader.run {
        Category(
          readString(RESPONSE_FIELDS[0])!!,
          readFragment(RESPONSE_FIELDS[1]) { reader ->
            AsCore_ProductCategory.invoke(reader)
          }
        )
      }
    }
  }

  /**
   * Implemented by AsCore_ProductCategory and declares only the marshaller that Category calls.
   */
  interface CategoryCore_ProductCategoryUnion {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsCore_ProductCategory(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) : CategoryCore_ProductCategoryUnion {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The fragment fields go into the same writer rather than a nested object, matching how
      // invoke reads Fragments from the same reader.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val productCategory: ProductCategory
    ) {
      fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller.invoke { writer ->
        writer.writeFragment(productCategory.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment("__typename", "__typename", null)
            )

        fun Mapper(): ResponseFieldMapper<Fragments> = ResponseFieldMapper.invoke { reader ->
          invoke(reader)
        }

        /**
         * Once this variant is chosen, ProductCategory is mandatory: a null fragment result throws
         * at the !!.
         */
        operator fun invoke(reader: ResponseReader): Fragments = reader.run {
          Fragments(
            readFragment(RESPONSE_FIELDS[0]) { reader ->
              ProductCategory.invoke(reader)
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

      fun Mapper(): ResponseFieldMapper<AsCore_ProductCategory> = ResponseFieldMapper.invoke { reader ->
        invoke(reader)
      }

      /**
       * Fragments.invoke receives this same reader, so ProductCategory's fields are read at this
       * object's level and not from a child object.
       */
      operator fun invoke(reader: ResponseReader): AsCore_ProductCategory = reader.run {
        AsCore_ProductCategory(
          readString(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forObject("category", "category", null, false, null),
        ResponseField.forEnum("viewMode", "viewMode", null, false, null)
        )

    /**
     * The query text for this fragment; ProductCategory is spread by name only, so its own
     * definition has to accompany this text wherever the fragment is sent.
     */
    val FRAGMENT_DEFINITION: String =
        """
        |fragment ProductsEventView on Core_EventProductListView {
        |  __typename
        |  category {
        |    __typename
        |    ... on Core_ProductCategory {
        |      ...ProductCategory
        |    }
        |  }
        |  viewMode
        |}
        """.trimMargin()

    fun Mapper(): ResponseFieldMapper<ProductsEventView> = ResponseFieldMapper.invoke { reader ->
      invoke(reader)
    }

    /**
     * Reads run in RESPONSE_FIELDS order, and a null typename, category object or viewMode string
     * throws at its !! before the object is built.
     */
    operator fun invoke(reader: ResponseReader): ProductsEventView = reader.run {
      ProductsEventView(
        readString(RESPONSE_FIELDS[0])!!,
        readObject(RESPONSE_FIELDS[1]) { reader ->
          Category.invoke(reader)
        }!!,
        Core_ViewModeEnum.safeValueOf(readString(RESPONSE_FIELDS[2])!!)
      )
    }
  }
}
