/*
 * Converts an event-list filter into GraphQL input variables by writing each field that has been
 * set to an Apollo InputFieldWriter. A caller gets an InputFieldMarshaller from marshaller(), and
 * Apollo later calls marshal with a writer. Fields are written under their own names, in
 * declaration order. List fields are wrapped in ListWriter objects that emit each element as a
 * custom scalar, while the nested filter types hand off to their own marshallers.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Filter input for the event planning list view; every field defaults to Input.absent() and is skipped
 * by the marshaller unless it was given a value.
 */
data class Core_EventPlanningListViewFilterInput(
    val shouldCategoryIn: Input<List<String>> = Input.absent(),
    val shouldDayIn: Input<List<String>> = Input.absent(),
    val shouldPlaceIn: Input<List<String>> = Input.absent(),
    val shouldTypeIn: Input<List<String>> = Input.absent(),
    val isAttending: Input<Boolean> = Input.absent(),
    val shouldExhibitorIn: Input<List<String>> = Input.absent(),
    val mustTypeIn: Input<List<String>> = Input.absent(),
    val mustCategoryIn: Input<List<String>> = Input.absent(),
    val mustEventFiltersIn: Input<List<Core_EventFilterInInput>> = Input.absent(),
    val customFields: Input<Core_IdFilter> = Input.absent()
) : InputType {
  /**
   * A new anonymous marshaller is built on every call; it captures this instance, so it writes the
   * property values fixed when the data class was constructed.
   */
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Testing defined, not value, is what separates an absent field from one set to null; when
        // the value is null, the ?.let passes null to writeList instead of a ListWriter.
        if(shouldCategoryIn.defined) {
          writer.writeList("shouldCategoryIn", shouldCategoryIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                // Elements are written in list order; an empty list still yields a ListWriter, so
                // the key is written with no items instead of being skipped.
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(shouldDayIn.defined) {
          // Unlike the other list fields, these strings go through the CORE_DATETIME custom scalar
          // rather than ID, so whatever adapter Apollo has registered for that scalar decides
          // their encoding.
          writer.writeList("shouldDayIn", shouldDayIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.CORE_DATETIME, it)
                }
              }
            }
          })
        }
        if(shouldPlaceIn.defined) {
          writer.writeList("shouldPlaceIn", shouldPlaceIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(shouldTypeIn.defined) {
          writer.writeList("shouldTypeIn", shouldTypeIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(isAttending.defined) {
          // isAttending.value may be null here, which writes an explicit null for the key.
          writer.writeBoolean("isAttending", isAttending.value)
        }
        if(shouldExhibitorIn.defined) {
          writer.writeList("shouldExhibitorIn", shouldExhibitorIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustTypeIn.defined) {
          writer.writeList("mustTypeIn", mustTypeIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustCategoryIn.defined) {
          writer.writeList("mustCategoryIn", mustCategoryIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                value.forEach { it ->
                  listItemWriter.writeCustom(CustomType.ID, it)
                }
              }
            }
          })
        }
        if(mustEventFiltersIn.defined) {
          writer.writeList("mustEventFiltersIn", mustEventFiltersIn.value?.let { value ->
            object : InputFieldWriter.ListWriter {
              override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                // Each element writes itself through its own marshaller, so its nested fields
                // follow Core_EventFilterInInput's own defined checks rather than anything here.
                value.forEach { it ->
                  listItemWriter.writeObject(it.marshaller())
                }
              }
            }
          })
        }
        if(customFields.defined) {
          // customFields is a single nested object, not a list; a null value gives writeObject a
          // null marshaller instead of calling marshaller() on it.
          writer.writeObject("customFields", customFields.value?.marshaller())
        }
      }
    }
  }
}
