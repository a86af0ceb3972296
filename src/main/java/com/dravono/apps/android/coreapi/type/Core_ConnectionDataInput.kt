/*
 * Writes optional connection data (a note, a list of tag inputs and a numeric rating) as GraphQL
 * input, emitting each field only when its Input is defined.
 */
package com.dravono.apps.android.coreapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class Core_ConnectionDataInput(

  val note: Input<String> = Input.absent(),
  val tags: Input<List<Core_TagInput>> = Input.absent(),
  val rating: Input<Double> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller {
      writer ->
      if (note.defined) {
      writer.writeString("note", note.value)
      }
      if (tags.defined) {
      writer.writeList("tags", if (tags.value != null) InputFieldWriter.ListWriter {
        listItemWriter ->
        for (item0 in tags.value!!) {
        // Each tag is nested as an object through its own marshaller, so that type decides which
        // of its keys appear.
        listItemWriter.writeObject(item0.marshaller())
        }
      } else null)
      }
      if (rating.defined) {
      writer.writeDouble("rating", rating.value)
      }
    }
  }
}
