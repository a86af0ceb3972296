/*
 * Serializes an optional product filter for a GraphQL request through Apollo's input marshaller.
 * Each of the three ID lists is written only when its Input was explicitly set, so absent fields
 * are left out of the variables entirely.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_ProductsFilterInput(
  val ids: Input<List<String>> = Input.absent(),
  val categoryIds: Input<List<String>> = Input.absent(),
  val rootCategoryIds: Input<List<String>> = Input.absent()
) : InputType {

  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (ids.defined) {
      // A null list skips the let block, so writeList receives null instead of an empty
      // ListWriter.
      writer.writeList("ids", ids.value?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            // The inner it shadows the list; each element is written as the ID custom scalar, not
            // a plain string.
            for (it in it) {
              listItemWriter.writeCustom(CustomType.ID, it)
            }
          }
        }
      })
    }
    if (categoryIds.defined) {
      writer.writeList("categoryIds", categoryIds.value?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (it in it) {
              listItemWriter.writeCustom(CustomType.ID, it)
            }
          }
        }
      })
    }
    if (rootCategoryIds.defined) {
      writer.writeList("rootCategoryIds", rootCategoryIds.value?.let {
        object : InputFieldWriter.ListWriter {
          override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
            for (it in it) {
              listItemWriter.writeCustom(CustomType.ID, it)
            }
          }
        }
      })
    }
  }
}
