/*
 * Converts a Core_EventViewInterface fragment between Apollo's response reader and writer and a
 * typed Kotlin value. invoke reads each entry of the companion's field table into an EventView,
 * and marshaller writes the same entries back in the same index order, so both must change
 * together with FRAGMENT_DEFINITION. Only __typename and id are required; the four display fields
 * may each be absent.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.CustomType
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * __typename defaults to the interface name, but invoke always replaces it with the value read
 * from the response.
 */
data class EventView(
  val __typename: String = "Core_EventViewInterface",
  val id: String,
  val name: String?,
  val color: String?,
  val iconUrl: String?,
  val backgroundImageUrl: String?
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The cast relies on index 1 having been built by forCustomType; reordering the table would
      // make it fail at runtime.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], color)
      writer.writeString(RESPONSE_FIELDS[4], iconUrl)
      writer.writeString(RESPONSE_FIELDS[5], backgroundImageUrl)
    }

  companion object {
    // Field order is shared by the marshaller and the reader below.
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString("__typename", "__typename", null, false, null),
        ResponseField.forCustomType("id", "id", null, false,
            CustomType.ID, null),
        ResponseField.forString("name", "name", null, true, null),
        ResponseField.forString("color", "color", null, true, null),
        ResponseField.forString("iconUrl", "iconUrl", null, true, null),
        ResponseField.forString("backgroundImageUrl", "backgroundImageUrl", null, true, null)
        )

    val FRAGMENT_DEFINITION: String = """
        fragment EventView on Core_EventViewInterface {
          __typename
          id
          name
          color
          iconUrl
          backgroundImageUrl
        }
        """.trimIndent()

    fun Mapper(): ResponseFieldMapper<EventView> = ResponseFieldMapper.invoke { reader ->
        EventView.invoke(reader)
        }

    /**
     * Only the first two reads use `!!`, so a missing __typename or id throws
     * NullPointerException, while null display fields are kept as null.
     */
    operator fun invoke(reader: ResponseReader): EventView = reader.run {
      EventView(
        __typename = readString(RESPONSE_FIELDS[0])!!,
        id = readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
        name = readString(RESPONSE_FIELDS[2]),
        color = readString(RESPONSE_FIELDS[3]),
        iconUrl = readString(RESPONSE_FIELDS[4]),
        backgroundImageUrl = readString(RESPONSE_FIELDS[5])
      )
    }
  }
}
