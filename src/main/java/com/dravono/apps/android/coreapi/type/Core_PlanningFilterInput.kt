package com.dravono.apps.android.coreapi.type

import c3.j_2
import c3.k_2
import preconditions.f_2
import preconditions.g_2

/**
 * Input object for filtering planning items; every field defaults to j_2.c.a() and is sent only
 * when its b flag is set, so a default instance marshals no fields at all.
 */
data class Core_PlanningFilterInput(
    val ids: j_2<List<String>> = j_2.c.a(),
    val shouldCategoryIn: j_2<List<String>> = j_2.c.a(),
    val shouldDayIn: j_2<List<String>> = j_2.c.a(),
    val shouldPlaceIn: j_2<List<String>> = j_2.c.a(),
    val shouldTypeIn: j_2<List<String>> = j_2.c.a(),
    val shouldSelfAttendeeStatusIn: j_2<List<Core_AttendeeStatusEnum>> =
            j_2.c.a(),
    val shouldExhibitorIn: j_2<List<String>> = j_2.c.a(),
    val mustTypeIn: j_2<List<String>> = j_2.c.a(),
    val mustCategoryIn: j_2<List<String>> = j_2.c.a(),
    val formats: j_2<List<Core_PlanningFormatEnum>> = j_2.c.a()
) : k_2 {
  /**
   * Each call returns a new marshaller that reads the current field values when marshal runs.
   */
  override fun marshaller(): f_2 {
    return object : f_2 {
      override fun marshal(writer: g_2) {
        // Only fields that were explicitly set are written; a set null value is written as null.
        if (ids.b) {
          // When the field is set but its value a is null, let yields null and null is written,
          // which differs from leaving the field out entirely.
          writer.e("ids", ids.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                // Items are written in list order; an empty list still writes the field as an
                // empty list.
                value.forEach { ids ->
                  listItemWriter.a(CustomType.ID, ids)
                }
              }
            }
          })
        }
        if (shouldCategoryIn.b) {
          writer.e("shouldCategoryIn", shouldCategoryIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldCategoryIn ->
                  listItemWriter.a(CustomType.ID, shouldCategoryIn)
                }
              }
            }
          })
        }
        // Day entries are written as CORE_DATETIME, not ID, even though the Kotlin type is String;
        // changing the list type here must keep that custom scalar mapping.
        if (shouldDayIn.b) {
          writer.e("shouldDayIn", shouldDayIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldDayIn ->
                  listItemWriter.a(CustomType.CORE_DATETIME, shouldDayIn)
                }
              }
            }
          })
        }
        if (shouldPlaceIn.b) {
          writer.e("shouldPlaceIn", shouldPlaceIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldPlaceIn ->
                  listItemWriter.a(CustomType.ID, shouldPlaceIn)
                }
              }
            }
          })
        }
        if (shouldTypeIn.b) {
          writer.e("shouldTypeIn", shouldTypeIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldTypeIn ->
                  listItemWriter.a(CustomType.ID, shouldTypeIn)
                }
              }
            }
          })
        }
        // Enum lists are written by rawValue through b rather than as a custom scalar, so the
        // server sees the enum's raw string for each item.
        if (shouldSelfAttendeeStatusIn.b) {
          writer.e("shouldSelfAttendeeStatusIn", shouldSelfAttendeeStatusIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldSelfAttendeeStatusIn ->
                  listItemWriter.b(shouldSelfAttendeeStatusIn.rawValue)
                }
              }
            }
          })
        }
        if (shouldExhibitorIn.b) {
          writer.e("shouldExhibitorIn", shouldExhibitorIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { shouldExhibitorIn ->
                  listItemWriter.a(CustomType.ID, shouldExhibitorIn)
                }
              }
            }
          })
        }
        if (mustTypeIn.b) {
          writer.e("mustTypeIn", mustTypeIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { mustTypeIn ->
                  listItemWriter.a(CustomType.ID, mustTypeIn)
                }
              }
            }
          })
        }
        if (mustCategoryIn.b) {
          writer.e("mustCategoryIn", mustCategoryIn.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { mustCategoryIn ->
                  listItemWriter.a(CustomType.ID, mustCategoryIn)
                }
              }
            }
          })
        }
        // Formats follows the same rawValue rule as shouldSelfAttendeeStatusIn because it is also
        // an enum list.
        if (formats.b) {
          writer.e("formats", formats.a?.let { value ->
            object : g_2.c_2 {
              override fun write(listItemWriter: g_2.b_2) {
                value.forEach { formats ->
                  listItemWriter.b(formats.rawValue)
                }
              }
            }
          })
        }
      }
    }
  }
}
