/*
 * Holds the filter arguments of a planning query and turns them into GraphQL variables through
 * Apollo's InputFieldMarshaller. Each of the ten fields is an Input wrapper, and marshaller()
 * returns an object whose marshal pass checks each field in declaration order. A defined field is
 * written as a list under its own name. String lists go out through writeCustom as CustomType.ID,
 * except the day list, which uses CustomType.CORE_DATETIME. The two enum lists go out as their
 * rawValue strings.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Input object for filtering planning items; every field defaults to Input.absent() and is sent only
 * when its b flag is set, so a default instance marshals no fields at all.
 */
data class Core_PlanningFilterInput(
    val ids: Input<List<String>> = Input.absent(),
    val shouldCategoryIn: Input<List<String>> = Input.absent(),
    val shouldDayIn: Input<List<String>> = Input.absent(),
    val shouldPlaceIn: Input<List<String>> = Input.absent(),
    val shouldTypeIn: Input<List<String>> = Input.absent(),
    val shouldSelfAttendeeStatusIn: Input<List<Core_AttendeeStatusEnum>> =
            Input.absent(),
    val shouldExhibitorIn: Input<List<String>> = Input.absent(),
    val mustTypeIn: Input<List<String>> = Input.absent(),
    val mustCategoryIn: Input<List<String>> = Input.absent(),
    val formats: Input<List<Core_PlanningFormatEnum>> = Input.absent()
) : InputType {
  /**
   * Returns a new anonymous marshaller on each call; it captures this instance and reads the
   * fields only when marshal runs, not when marshaller() is called.
   */
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Only fields that were explicitly set are written; a set null value is written as null.
        if (ids.defined) {
          // For example, ids = Input.optional(listOf("a", "b")) writes the key ids with two ID
          // items, "a" then "b". Input.optional(null) makes value null, so let yields null and
          // writeList receives a null ListWriter instead of a list.
          writer.writeList("ids", ids.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                // The lambda parameter shadows the ids property and holds one element. Items are
                // written in list order. An empty list still writes the key with no items, unlike
                // an absent Input, which leaves the key out.
                value.forEach { ids ->
                  listItemWriter.writeCustom(CustomType.ID, ids)
                }
              }
            }
          })
        }
        // Categories, places, types and exhibitors follow the same pattern as ids, with each
        // String element sent as CustomType.ID.
        if (shouldCategoryIn.defined) {
          writer.writeList("shouldCategoryIn", shouldCategoryIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldCategoryIn ->
                  listItemWriter.writeCustom(CustomType.ID, shouldCategoryIn)
                }
              }
            }
          })
        }
        if (shouldDayIn.defined) {
          // Days are plain Strings here but are written as CustomType.CORE_DATETIME, so the scalar
          // adapters for that custom type decide how each one is encoded.
          writer.writeList("shouldDayIn", shouldDayIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldDayIn ->
                  listItemWriter.writeCustom(CustomType.CORE_DATETIME, shouldDayIn)
                }
              }
            }
          })
        }
        if (shouldPlaceIn.defined) {
          writer.writeList("shouldPlaceIn", shouldPlaceIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldPlaceIn ->
                  listItemWriter.writeCustom(CustomType.ID, shouldPlaceIn)
                }
              }
            }
          })
        }
        if (shouldTypeIn.defined) {
          writer.writeList("shouldTypeIn", shouldTypeIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldTypeIn ->
                  listItemWriter.writeCustom(CustomType.ID, shouldTypeIn)
                }
              }
            }
          })
        }
        if (shouldSelfAttendeeStatusIn.defined) {
          // Each Core_AttendeeStatusEnum element is written by its rawValue, so the Kotlin
          // constant name never reaches the variables.
          writer.writeList("shouldSelfAttendeeStatusIn", shouldSelfAttendeeStatusIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldSelfAttendeeStatusIn ->
                  listItemWriter.writeString(shouldSelfAttendeeStatusIn.rawValue)
                }
              }
            }
          })
        }
        if (shouldExhibitorIn.defined) {
          writer.writeList("shouldExhibitorIn", shouldExhibitorIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { shouldExhibitorIn ->
                  listItemWriter.writeCustom(CustomType.ID, shouldExhibitorIn)
                }
              }
            }
          })
        }
        if (mustTypeIn.defined) {
          // The must lists are marshalled in exactly the same way as the should lists; nothing in
          // this method treats the two groups differently.
          writer.writeList("mustTypeIn", mustTypeIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { mustTypeIn ->
                  listItemWriter.writeCustom(CustomType.ID, mustTypeIn)
                }
              }
            }
          })
        }
        if (mustCategoryIn.defined) {
          writer.writeList("mustCategoryIn", mustCategoryIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { mustCategoryIn ->
                  listItemWriter.writeCustom(CustomType.ID, mustCategoryIn)
                }
              }
            }
          })
        }
        if (formats.defined) {
          // Like the attendee status list, each Core_PlanningFormatEnum element is written by its
          // rawValue string through writeString rather than writeCustom.
          writer.writeList("formats", formats.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { formats ->
                  listItemWriter.writeString(formats.rawValue)
                }
              }
            }
          })
        }
      }
    }
  }
}
