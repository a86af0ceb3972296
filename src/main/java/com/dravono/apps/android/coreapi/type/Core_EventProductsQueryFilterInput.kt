/*
 * Builds the top-level filter for event product queries from exhibitor, category and expression
 * filters; marshal writes each defined field and hands nested objects to their own marshallers, so
 * serialization recurses into the category and expression filter inputs.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_EventProductsQueryFilterInput(
  val exhibitorId: Input<String> = Input.absent(),
  val category: Input<Core_EventProductCategoryFilterInput> = Input.absent(),
  val expressionFilters: Input<Core_EventProductExpressionFiltersInput> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
      // All three fields default to absent, so a default instance writes no fields at all.
      if (exhibitorId.defined) {
        writer.writeCustom("exhibitorId", CustomType.ID, exhibitorId.value)
      }
      if (category.defined) {
        writer.writeObject("category", category.value?.marshaller())
      }
      if (expressionFilters.defined) {
        writer.writeObject("expressionFilters", expressionFilters.value?.marshaller())
      }
    }
  }
}
