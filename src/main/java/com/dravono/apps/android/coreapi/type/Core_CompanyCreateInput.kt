/*
 * Builds the input object for a GraphQL company-creation call and writes it through Apollo's
 * InputFieldMarshaller. Only name is required and always written. Each optional field is written
 * only when its Input is defined, so an absent field leaves its key out entirely.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_CompanyCreateInput(

  val name: String,
  val description: Input<String> = Input.absent(),
  val industry: Input<String> = Input.absent(),
  val logoUrl: Input<String> = Input.absent(),
  val websiteUrl: Input<String> = Input.absent(),
  val size: Input<String> = Input.absent(),
  val tags: Input<List<String?>> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      writer ->
      writer.writeString("name", name)
      // A defined Input holding null is still written, which sends the key with an explicit null
      // value.
      if (description.defined) {
      writer.writeString("description", description.value)
      }
      if (industry.defined) {
      writer.writeString("industry", industry.value)
      }
      if (logoUrl.defined) {
      writer.writeString("logoUrl", logoUrl.value)
      }
      if (websiteUrl.defined) {
      writer.writeString("websiteUrl", websiteUrl.value)
      }
      if (size.defined) {
      writer.writeString("size", size.value)
      }
      if (tags.defined) {
      // A null tags list is written as null, not as an empty list.
      writer.writeList("tags", if (tags.value != null) InputFieldWriter.ListWriter {
        listItemWriter ->
        for (item0 in tags.value!!) {
        listItemWriter.writeString(item0)
        }
      } else null)
      }
    }
  }
}
