/*
 * Models a meeting-place result from a GraphQL fragment and converts it between Apollo's reader
 * and writer forms. The companion's RESPONSE_FIELDS array describes the six fields, and both
 * invoke and marshaller access them by the same index order. The response is parsed field by field
 * into the data class and written back the same way.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.CustomType

data class MeetingPlace(
  val __typename: String = "Core_MeetingPlace",
  val id: String,
  val name: String,
  val group: String?,
  val capacity: Int?,
  val isVirtual: Boolean
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The cast is needed because the array is typed as plain ResponseField, while id is declared
    // with CustomType.ID.
    writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
    writer.writeString(RESPONSE_FIELDS[2], name)
    writer.writeString(RESPONSE_FIELDS[3], group)
    writer.writeInt(RESPONSE_FIELDS[4], capacity)
    writer.writeBoolean(RESPONSE_FIELDS[5], isVirtual)
  }

  companion object {
    val FRAGMENT_DEFINITION: String = """
        |fragment MeetingPlace on Core_MeetingPlace {
        |  __typename
        |  id
        |  name
        |  group
        |  capacity
        |  isVirtual
        |}""".trimMargin()

    /**
     * Reordering entries would break both readers and writers. The fourth argument marks
     * nullability, and only group and capacity allow null.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
      ResponseField.forString("name", "name", null, false, null),
      ResponseField.forString("group", "group", null, true, null),
      ResponseField.forInt("capacity", "capacity", null, true, null),
      ResponseField.forBoolean("isVirtual", "isVirtual", null, false, null)
    )

    operator fun invoke(reader: ResponseReader): MeetingPlace {
      // The !! calls throw NullPointerException when a non-nullable field comes back null.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // The id is read as Any and then cast, so a non-String value from the ID adapter throws
      // ClassCastException.
      val id = reader.readCustomType<Any>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!! as String
      val name = reader.readString(RESPONSE_FIELDS[2])!!
      val group = reader.readString(RESPONSE_FIELDS[3])
      val capacity = reader.readInt(RESPONSE_FIELDS[4])
      val isVirtual = reader.readBoolean(RESPONSE_FIELDS[5])!!
      return MeetingPlace(
        __typename = __typename,
        id = id,
        name = name,
        group = group,
        capacity = capacity,
        isVirtual = isVirtual
      )
    }

    /**
     * Wraps invoke as a ResponseFieldMapper so Apollo can parse this fragment.
     */
    fun Mapper(): ResponseFieldMapper<MeetingPlace> = ResponseFieldMapper { invoke(it) }
  }
}
