package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * GraphQL Filter for Event exhibitor lists
 */
data class Core_EventExhibitorListViewFilterInput(
  val shouldTypeIn: j_2<List<kotlin.String>?> = j_2.c.a(),
  /**
   * Event custom list filters
   */
  val mustEventFiltersIn: j_2<List<Core_EventFilterInInput>?> = j_2.c.a()
) : k_2 {
  /**
   * Both filters are optional and written only when their flag b is set.
   */
  override fun marshaller(): f_2 = object : f_2 {
    override fun marshal(writer: g_2) {
      if (shouldTypeIn.b) {
        writer.e("shouldTypeIn", shouldTypeIn.a?.let { it ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (item in it) {
                // Entries are written as the ID custom type, not as plain strings.
                listItemWriter.a(CustomType.ID, item)
              }
            }
          }
        })
      }
      if (mustEventFiltersIn.b) {
        writer.e("mustEventFiltersIn", mustEventFiltersIn.a?.let { it ->
          object : g_2.c_2 {
            override fun write(listItemWriter: g_2.b_2) {
              for (item in it) {
                // Each nested filter writes itself; a null list sets the field to null rather than
                // leaving it out.
                listItemWriter.c(item.marshaller())
              }
            }
          }
        })
      }
    }
  }
}
