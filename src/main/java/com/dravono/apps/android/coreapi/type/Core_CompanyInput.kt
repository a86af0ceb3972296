/*
 * Describes company fields for a partial edit in which every field, name included, is optional.
 * The marshaller writes only the fields whose Input is defined, so a value built with just
 * websiteUrl set produces a single key.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_CompanyInput(

  val name: Input<String> = Input.absent(),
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
      if (name.defined) {
      writer.writeString("name", name.value)
      }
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
      // Items are typed String?, so null entries are written in order alongside the strings.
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
