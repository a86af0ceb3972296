/*
 * Maps a Core_Document GraphQL fragment between Apollo's response reader and writer and a typed
 * Kotlin value. The companion's field table drives both directions: invoke reads each entry by
 * index into a new Document, and marshaller writes the same entries back in the same order.
 * FRAGMENT_DEFINITION holds query text whose selections match that table, so adding a field means
 * changing the text, the table, the reader and the writer together.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_DocumentTypeEnum
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Non-null properties match table entries marked non-nullable; only description may be null.
 */
data class Document(
  val __typename: String = "Core_Document",
  val id: String,
  val name: String,
  val url: String,
  val description: String?,
  val type: Core_DocumentTypeEnum
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // id is written through the custom ID type, so this cast relies on index 1 having been built
      // by forCustomType.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], url)
      writer.writeString(RESPONSE_FIELDS[4], description)
      // The enum is written as its raw string, the same form the reader passes to
      // Core_DocumentTypeEnum.safeValueOf.
      writer.writeString(RESPONSE_FIELDS[5], type.rawValue)
    }

  companion object {
    // Field order is shared by the marshaller and the reader below.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forString("name", "name", null, false, null),
        ResponseField.forString("url", "url", null, false, null),
        ResponseField.forString("description", "description", null, true, null),
        ResponseField.forEnum("type", "type", null, false, null)
        )

    val FRAGMENT_DEFINITION: String = """
        fragment Document on Core_Document {
          __typename
          id
          name
          url
          description
          type
        }
        """.trimIndent()

    fun Mapper(): ResponseFieldMapper<Document> = ResponseFieldMapper.invoke { reader ->
        Document.invoke(reader)
        }

    /**
     * Reads fields by the same indexes the marshaller writes; each `!!` throws
     * NullPointerException when a required field comes back null, while description passes null
     * through.
     */
    operator fun invoke(reader: ResponseReader): Document = reader.run {
      Document(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        name = readString(RESPONSE_FIELDS[2])!!,
        url = readString(RESPONSE_FIELDS[3])!!,
        description = readString(RESPONSE_FIELDS[4]),
        type = Core_DocumentTypeEnum.safeValueOf(readString(RESPONSE_FIELDS[5])!!)
      )
    }
  }
}
