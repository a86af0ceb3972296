/*
 * Converts a GraphQL fragment on Core_Product between Apollo response readers and writers and an
 * immutable data class, with nested Exhibitor and Category types for the bravano list and the
 * category object. Reading goes through the companion invoke, or Mapper, which wraps it. Both pick
 * fields from RESPONSE_FIELDS by index. Writing goes through marshaller, which uses the same
 * indices. Each nested type repeats this pattern with its own field array, and the outer methods
 * call into it. The array order must stay in step with the constructor argument order, the
 * marshaller indices and the selections in FRAGMENT_DEFINITION.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

/**
 * The nullable properties imageUrl, description and category are exactly the fields flagged
 * optional (fourth argument true) in RESPONSE_FIELDS.
 */
data class ProductBasicInfo(
    val __typename: String = "Core_Product",
    val id: String,
    val name: String,
    val imageUrl: String?,
    val description: String?,
    val isBookmarked: Boolean,
    val bravano: List<Exhibitor>,
    val category: Category?
) {
    fun marshaller(): ResponseFieldMarshaller {
        return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@ProductBasicInfo.__typename)
            // The cast holds because element 1 is built with forCustomType, and writeCustom takes
            // only a CustomTypeField.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@ProductBasicInfo.id)
            writer.writeString(RESPONSE_FIELDS[2], this@ProductBasicInfo.name)
            writer.writeString(RESPONSE_FIELDS[3], this@ProductBasicInfo.imageUrl)
            writer.writeString(RESPONSE_FIELDS[4], this@ProductBasicInfo.description)
            writer.writeBoolean(RESPONSE_FIELDS[5], this@ProductBasicInfo.isBookmarked)
            // The callback gets the list as a nullable value even though bravano is non-null,
            // hence the check. Each Exhibitor is written as a nested object through its own
            // marshaller.
            writer.writeList(RESPONSE_FIELDS[6], this@ProductBasicInfo.bravano) { value, listItemWriter ->
                if ((value != null)) {
                    for (_item in value) {
                        listItemWriter.writeObject(_item.marshaller())
                    }
                }
            }
            // A null category passes a null marshaller, which the optional flag at index 7
            // permits.
            writer.writeObject(RESPONSE_FIELDS[7], this@ProductBasicInfo.category?.marshaller())
        }
    }

    @Suppress("NAME_SHADOWING")
    companion object {
        /**
         * The indices here are shared by invoke and marshaller. Required entries (0, 1, 2, 5, 6)
         * are exactly the ones invoke unwraps with !!.
         */
        private val RESPONSE_FIELDS = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
            ResponseField.forString("name", "name", null, false, null),
            ResponseField.forString("imageUrl", "imageUrl", null, true, null),
            ResponseField.forString("description", "description", null, true, null),
            ResponseField.forBoolean("isBookmarked", "isBookmarked", null, false, null),
            ResponseField.forList("bravano", "bravano", null, false, null),
            ResponseField.forObject("category", "category", null, true, null)
        )

        /**
         * The nested selections of bravano and category, __typename and name, match the two-entry
         * field arrays of Exhibitor and Category.
         */
        val FRAGMENT_DEFINITION: String = """
                fragment ProductBasicInfo on Core_Product {
                  __typename
                  id
                  name
                  imageUrl
                  description
                  isBookmarked
                  bravano {
                    __typename
                    name
                  }
                  category {
                    __typename
                    name
                  }
                }
                """.trimIndent()

        /**
         * Arguments are positional in constructor order. A missing required value throws
         * NullPointerException at its !!. For bravano, both the list and every element must be
         * present: a list such as [item, null] fails in map { it!! }.
         */
        operator fun invoke(reader: ResponseReader): ProductBasicInfo {
            return ProductBasicInfo(
                reader.readString(RESPONSE_FIELDS[0])!!,
                reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
                reader.readString(RESPONSE_FIELDS[2])!!,
                reader.readString(RESPONSE_FIELDS[3]),
                reader.readString(RESPONSE_FIELDS[4]),
                reader.readBoolean(RESPONSE_FIELDS[5])!!,
                reader.readList<Exhibitor>(RESPONSE_FIELDS[6]) { reader ->
                    reader.readObject<Exhibitor> { reader ->
                        Exhibitor.invoke(reader)
                    }
                }!!.map { it!! },
                reader.readObject<Category>(RESPONSE_FIELDS[7]) { reader ->
                    Category.invoke(reader)
                }
            )
        }

        /**
         * Exposes invoke as a ResponseFieldMapper, so callers that expect a mapper object can
         * parse this fragment.
         */
        fun Mapper(): ResponseFieldMapper<ProductBasicInfo> {
            return ResponseFieldMapper { reader ->
                invoke(reader)
            }
        }
    }

    data class Exhibitor(
        val __typename: String = "Core_Exhibitor",
        val name: String
    ) {
        /**
         * Writes the same two fields that invoke reads, in index order, so a written object reads
         * back unchanged.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Exhibitor.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this@Exhibitor.name)
            }
        }

        @Suppress("NAME_SHADOWING")
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * Both fields are required, so a missing __typename or name throws rather than falling
             * back to the constructor default.
             */
            operator fun invoke(reader: ResponseReader): Exhibitor {
                return Exhibitor(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            fun Mapper(): ResponseFieldMapper<Exhibitor> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }

    data class Category(
        val __typename: String = "Core_ProductCategory",
        val name: String
    ) {
        /**
         * Called from the outer marshaller only when category is non-null.
         */
        fun marshaller(): ResponseFieldMarshaller {
            return ResponseFieldMarshaller { writer ->
                writer.writeString(RESPONSE_FIELDS[0], this@Category.__typename)
                writer.writeString(RESPONSE_FIELDS[1], this@Category.name)
            }
        }

        @Suppress("NAME_SHADOWING")
        companion object {
            private val RESPONSE_FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("name", "name", null, false, null)
            )

            /**
             * Like Exhibitor, both fields are unwrapped with !!, so a category object without a
             * name fails the whole read.
             */
            operator fun invoke(reader: ResponseReader): Category {
                return Category(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])!!
                )
            }

            /**
             * Wraps invoke the same way as the outer Mapper.
             */
            fun Mapper(): ResponseFieldMapper<Category> {
                return ResponseFieldMapper { reader ->
                    invoke(reader)
                }
            }
        }
    }
}
