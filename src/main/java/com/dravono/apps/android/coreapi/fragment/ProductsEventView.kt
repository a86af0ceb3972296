package com.dravono.apps.android.coreapi.fragment

import c3.q_2
import com.dravono.apps.android.coreapi.type.Core_ViewModeEnum
import preconditions.m_2
import preconditions.n_2
import preconditions.o

data class ProductsEventView(
  val __typename: String = "Core_EventProductListView",
  val category: Category,
  val viewMode: Core_ViewModeEnum
) {
  fun marshaller(): n_2 = n_2.invoke { writer ->
    writer.e(RESPONSE_FIELDS[0], __typename)
    writer.b(RESPONSE_FIELDS[1], category.marshaller())
    // The enum is written as its rawValue string, which is the form invoke reads back through
    // safeValueOf.
    writer.e(RESPONSE_FIELDS[2], viewMode.rawValue)
  }

  data class Category(
    val __typename: String = "Core_ProductCategoryUnion",
    val asCore_ProductCategory: AsCore_ProductCategory?
  ) {
    fun marshaller(): n_2 = n_2.invoke { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // When the category is some other union member this is null, and only __typename is written.
      writer.a(asCore_ProductCategory?.marshaller())
    }

    companion object {
      // The second field only applies when the category is a Core_ProductCategory
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.i("__typename", "__typename", null, false, null),
          q_2.e("__typename", "__typename", listOf(q_2.c_2.b(arrayOf("Core_ProductCategory"))))
          )

      fun Mapper(): m_2<Category> = m_2.invoke { reader ->
        invoke(reader)
      }

      operator fun invoke(reader: o): Category = reader.run {
        Category(
          c(RESPONSE_FIELDS[0])!!,
          b(RESPONSE_FIELDS[1]) { reader ->
            AsCore_ProductCategory.invoke(reader)
          }
        )
      }
    }
  }

  interface CategoryCore_ProductCategoryUnion {
    fun marshaller(): n_2
  }

  data class AsCore_ProductCategory(
    val __typename: String = "Core_ProductCategory",
    val fragments: Fragments
  ) : CategoryCore_ProductCategoryUnion {
    override fun marshaller(): n_2 = n_2.invoke { writer ->
      writer.e(RESPONSE_FIELDS[0], __typename)
      // The fragment writes into the same writer as this object, not into a nested field.
      fragments.marshaller().marshal(writer)
    }

    data class Fragments(
      val productCategory: ProductCategory
    ) {
      fun marshaller(): n_2 = n_2.invoke { writer ->
        writer.a(productCategory.marshaller())
      }

      companion object {
        private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
            q_2.e("__typename", "__typename", null)
            )

        fun Mapper(): m_2<Fragments> = m_2.invoke { reader ->
          invoke(reader)
        }

        operator fun invoke(reader: o): Fragments = reader.run {
          // The !! throws if ProductCategory cannot be read, because Fragments requires it.
          Fragments(
            b(RESPONSE_FIELDS[0]) { reader ->
              ProductCategory.invoke(reader)
            }!!
            )
        }
      }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
          q_2.i("__typename", "__typename", null, false, null),
          q_2.i("__typename", "__typename", null, false, null)
          )

      fun Mapper(): m_2<AsCore_ProductCategory> = m_2.invoke { reader ->
        invoke(reader)
      }

      /**
       * Fragments is read from the same reader, so its fields sit beside __typename rather than
       * under a key of their own.
       */
      operator fun invoke(reader: o): AsCore_ProductCategory = reader.run {
        AsCore_ProductCategory(
          c(RESPONSE_FIELDS[0])!!,
          Fragments.invoke(reader)
        )
      }
    }
  }

  companion object {
    /**
     * Marshallers and readers use these entries by index, so the order here must match every
     * RESPONSE_FIELDS[n] used in this class.
     */
    private val RESPONSE_FIELDS: Array<q_2> = arrayOf(
        q_2.i("__typename", "__typename", null, false, null),
        q_2.h("category", "category", null, false, null),
        q_2.d("viewMode", "viewMode", null, false, null)
        )

    /**
     * This text mirrors the fields above: category is always read, and its ProductCategory fields
     * are read only for the Core_ProductCategory case.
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

    fun Mapper(): m_2<ProductsEventView> = m_2.invoke { reader ->
      invoke(reader)
    }

    /**
     * Fields are read in RESPONSE_FIELDS order; each !! throws if __typename, category or viewMode
     * comes back null, since all three are non-null properties.
     */
    operator fun invoke(reader: o): ProductsEventView = reader.run {
      ProductsEventView(
        c(RESPONSE_FIELDS[0])!!,
        d(RESPONSE_FIELDS[1]) { reader ->
          Category.invoke(reader)
        }!!,
        Core_ViewModeEnum.safeValueOf(c(RESPONSE_FIELDS[2])!!)
      )
    }
  }
}
