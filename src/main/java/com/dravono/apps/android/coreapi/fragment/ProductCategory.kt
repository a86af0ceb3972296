/*
 * Converts a GraphQL fragment on Core_ProductCategory between its Apollo response form and a
 * Kotlin data class. The companion's RESPONSE_FIELDS array describes the five fields, and both
 * reading and writing use it by index. Reading goes from Mapper or invoke, which pull each field
 * from a ResponseReader. Writing goes through marshaller, which pushes the same fields in the same
 * order into a ResponseWriter.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

data class ProductCategory(
  val __typename: String = "Core_ProductCategory",
  val id: String,
  val name: String,
  val color: String?,
  val imageUrl: String?
)  {
  fun marshaller(): ResponseFieldMarshaller {
    return object: ResponseFieldMarshaller{
      override fun marshal(writer: ResponseWriter) {
        writer.writeString(RESPONSE_FIELDS[0], __typename)
        // The cast holds because index 1 is built with forCustomType, and writeCustom needs that
        // subtype.
        writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
        writer.writeString(RESPONSE_FIELDS[2], name)
        writer.writeString(RESPONSE_FIELDS[3], color)
        writer.writeString(RESPONSE_FIELDS[4], imageUrl)
      }
    }

  }

  companion object {
    /**
     * Positions 0 to 4 are shared by marshal and invoke, so reordering this array without changing
     * both swaps fields.
     */
    private val RESPONSE_FIELDS: Array<ResponseField>

    val FRAGMENT_DEFINITION: String =
        "fragment ProductCategory on Core_ProductCategory {\n" +
        "  __typename\n" +
        "  id\n" +
        "  name\n" +
        "  color\n" +
        "  imageUrl\n" +
        "}"

    fun Mapper(): ResponseFieldMapper<ProductCategory> {
      return object : ResponseFieldMapper<ProductCategory> {
        override fun map(responseReader: ResponseReader): ProductCategory {
          // The returned mapper keeps no state and delegates to invoke on every call.
          return invoke(responseReader)
        }
      }
    }

    operator fun invoke(reader: ResponseReader): ProductCategory {
      return reader.run {
        // The `!!` makes reading fail with a NullPointerException when a non-nullable field is
        // missing; only color and imageUrl are allowed to be null.
        val __typename = readString(RESPONSE_FIELDS[0])!!
        val id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val name = readString(RESPONSE_FIELDS[2])!!
        val color = readString(RESPONSE_FIELDS[3])
        val imageUrl = readString(RESPONSE_FIELDS[4])
        ProductCategory(
            __typename=__typename,
            id=id,
            name=name,
            color=color,
            imageUrl=imageUrl
        )
      }
    }

    init {
      RESPONSE_FIELDS = run {
        val builder =
            ResponseField.Companion
        arrayOf(
            builder.forString(
            "__typename", "__typename",
            null, false, null),
            builder.forCustomType("id", "id",
            null, false, CustomType.ID, null),
            builder.forString("name", "name",
            null, false, null),
            builder.forString("color", "color",
            null, true, null),
            builder.forString("imageUrl", "imageUrl",
            null, true, null)
        )
      }
    }
  }


}
