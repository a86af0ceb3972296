package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Filter input for the event planning list view; every field defaults to j_2.c.a() and is skipped
 * by the marshaller unless it was given a value.
 */
data class Core_EventPlanningListViewFilterInput(
    val shouldCategoryIn: j_2<List<String>> = j_2.c.a(),
    val shouldDayIn: j_2<List<String>> = j_2.c.a(),
    val shouldPlaceIn: j_2<List<String>> = j_2.c.a(),
    val shouldTypeIn: j_2<List<String>> = j_2.c.a(),
    val isAttending: j_2<Boolean> = j_2.c.a(),
    val shouldExhibitorIn: j_2<List<String>> = j_2.c.a(),
    val mustTypeIn: j_2<List<String>> = j_2.c.a(),
    val mustCategoryIn: j_2<List<String>> = j_2.c.a(),
    val mustEventFiltersIn: j_2<List<Core_EventFilterInInput>> = j_2.c.a(),
    val customFields: j_2<Core_IdFilter> = j_2.c.a()
) : k_2 {
  override fun marshaller(): f_2 {
    return object : f_2 {
      override fun marshal(writer: g_2) {
        // A field is written only when its b flag is set, so an unset filter is left out of the
        // map entirely, while a set filter whose value a is null is written as an explicit null
        // list.
        if(shouldCategoryIn.b) {
          writer.e("shouldCategoryIn", shouldCategoryIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                // Items are written in list order; an empty list still writes the key with no
                // items.
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(shouldDayIn.b) {
          writer.e("shouldDayIn", shouldDayIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                // Day values go out as CORE_DATETIME, not ID like the other string lists, so the
                // strings must be in the form that custom type expects.
                value.forEach { it ->
                  listItemWriter.a(CustomType.CORE_DATETIME, it)
                }
              }
            }
          })
        }
        if(shouldPlaceIn.b) {
          writer.e("shouldPlaceIn", shouldPlaceIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(shouldTypeIn.b) {
          writer.e("shouldTypeIn", shouldTypeIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(isAttending.b) {
          // isAttending.a may be null here, which writes an explicit null for the key.
          writer.g("isAttending", isAttending.a)
        }
        if(shouldExhibitorIn.b) {
          writer.e("shouldExhibitorIn", shouldExhibitorIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustTypeIn.b) {
          writer.e("mustTypeIn", mustTypeIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustCategoryIn.b) {
          writer.e("mustCategoryIn", mustCategoryIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.a(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustEventFiltersIn.b) {
          // Each element writes its own nested object through its marshaller, unlike the scalar ID
          // lists above.
          writer.e("mustEventFiltersIn", mustEventFiltersIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { it ->
                  listItemWriter.c(it.marshaller())
                }
              }
            }
          })
        }
        if(customFields.b) {
          // A set but null customFields passes null to the writer, so the key is still sent.
          writer.c("customFields", customFields.a?.marshaller())
        }
      }
    }
  }
}
