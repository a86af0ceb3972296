/*
 * Builds a filter for public channels by a list of ids, an external link, or both; each field is
 * written only when defined, so a default instance sends an empty object.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class PublicChannelFilterInput(
  val ids: Input<List<String?>?> = Input.absent(),
  val externalLink: Input<ExternalLinkInput?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        if (ids.defined) {
          // A defined but null list is written as null; otherwise each id, null entries included,
          // becomes one string item.
          writer.writeList("ids", ids.value?.let { value ->
          InputFieldWriter.ListWriter { listItemWriter ->
            value.forEach { _item -> listItemWriter.writeString(_item) }
          }
        })
        }
        if (externalLink.defined) {
          writer.writeObject("externalLink", externalLink.value?.marshaller())
        }
      }
    }
}
