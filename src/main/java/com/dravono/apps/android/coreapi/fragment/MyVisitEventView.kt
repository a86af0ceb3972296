/*
 * Converts a GraphQL fragment holding a type name and a list of tab values between a response and
 * a Kotlin data class. invoke reads and marshaller writes through the shared RESPONSE_FIELDS
 * array, so both rely on index 0 being the type name and index 1 the tab list.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.ResponseField
import com.dravono.apps.android.coreapi.type.Core_MyVisitTab
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

data class MyVisitEventView(
  val __typename: String = "Core_EventMyVisitView",
  val tabs: List<Core_MyVisitTab>
) {
  fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
    writer.writeString(RESPONSE_FIELDS[0], this@MyVisitEventView.__typename)
    // Each tab is written as its rawValue string, and a null list writes no items.
    writer.writeList(RESPONSE_FIELDS[1], this@MyVisitEventView.tabs) { value, listItemWriter ->
      value?.forEach { item ->
        listItemWriter.writeString(item.rawValue)
      }
    }
  }

  companion object {
    /**
     * Both fields are declared non-null, and the read and write code below indexes this array by
     * position.
     */
    private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString("__typename", "__typename", null, false, null),
      ResponseField.forList("tabs", "tabs", null, false, null)
    )

    val FRAGMENT_DEFINITION: String =
      "fragment MyVisitEventView on Core_EventMyVisitView {\n" +
          "  __typename\n" +
          "  tabs\n" +
          "}"

    fun Mapper(): ResponseFieldMapper<MyVisitEventView> = ResponseFieldMapper { responseReader ->
      invoke(responseReader)
    }

    operator fun invoke(reader: ResponseReader): MyVisitEventView {
      // A missing type name throws NullPointerException here.
      val __typename = reader.readString(RESPONSE_FIELDS[0])!!
      // Each string is passed to safeValueOf, and a null list or null item throws through the !!
      // calls.
      val tabs = reader.readList<Core_MyVisitTab>(RESPONSE_FIELDS[1]) { listReader ->
        Core_MyVisitTab.safeValueOf(listReader.readString())
      }!!.map { item -> item!! }
      return MyVisitEventView(
        __typename = __typename,
        tabs = tabs
      )
    }
  }
}
