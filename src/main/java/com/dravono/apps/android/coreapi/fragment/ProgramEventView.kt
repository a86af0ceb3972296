/*
 * Models the ProgramEventView GraphQL fragment, a type name plus a display mode, and converts it
 * to and from Apollo's response format. The marshaller and invoke both work from the shared
 * RESPONSE_FIELDS array, each taking its entries by index, so the array order must stay in step
 * with both. Mapper wraps invoke for code that expects a ResponseFieldMapper, and
 * FRAGMENT_DEFINITION holds the fragment's query text.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.type.Core_EventPlanningListViewDisplayMode

data class ProgramEventView(
  val __typename: String = "Core_EventPlanningListView",
  val displayMode: Core_EventPlanningListViewDisplayMode
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller {
    writer ->
    writer.writeString(RESPONSE_FIELDS[0], __typename)
    // The enum goes out as its raw string value, which invoke turns back into the enum through
    // safeValueOf.
    writer.writeString(RESPONSE_FIELDS[1], displayMode.rawValue)
  }

  companion object {
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forEnum("displayMode", "displayMode", null, false, null)
    )

    val FRAGMENT_DEFINITION: String = """fragment ProgramEventView on Core_EventPlanningListView {
        |  __typename
        |  displayMode
        |}
     """.trimMargin()

    fun Mapper(): ResponseFieldMapper<com.dravono.apps.android.coreapi.fragment.ProgramEventView> =
        ResponseFieldMapper { invoke(it) }

    operator fun invoke(reader: ResponseReader):
        com.dravono.apps.android.coreapi.fragment.ProgramEventView {
      // Both fields are declared non-null, so a missing value makes the !! throw here instead of
      // yielding a partly filled object.
      val __typename: String = reader.readString(RESPONSE_FIELDS[0])!!
      val displayMode: Core_EventPlanningListViewDisplayMode = reader.readString(RESPONSE_FIELDS[1])!!.let {
            rawValue ->
        Core_EventPlanningListViewDisplayMode.safeValueOf(rawValue)
      }
      return com.dravono.apps.android.coreapi.fragment.ProgramEventView(__typename, displayMode)
    }
  }
}
