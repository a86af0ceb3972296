/*
 * Carries the arguments for creating a message and turns them into GraphQL input fields through
 * marshaller(), which Apollo calls with a writer. Each list item is written through its own
 * marshaller. Fields wrapped in Input are written only when defined, so absent ones are left out
 * of the request.
 */
package com.dravono.apps.android.chatapi.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class CreateMessageInput(
  val channelId: String,
  val files: List<MessageFileInput> = emptyList(),
  val attachments: List<MessageAttachmentInput> = emptyList(),
  val mentions: List<MessageMentionInput> = emptyList(),
  val type: Input<MessageType> = Input.Companion.absent(),
  val parentId: Input<String> = Input.Companion.absent(),
  val textContent: Input<String> = Input.Companion.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeCustom("channelId", CustomType.UUID, this@CreateMessageInput.channelId)
    // The lists are written on every call, so an empty list goes out as an empty array rather than
    // being left out.
    writer.writeList("files") { listItemWriter ->
      this@CreateMessageInput.files.forEach { it.marshaller().let { listItemWriter.writeObject(it) } }
    }
    writer.writeList("attachments") { listItemWriter ->
      this@CreateMessageInput.attachments.forEach { it.marshaller().let { listItemWriter.writeObject(it) } }
    }
    writer.writeList("mentions") { listItemWriter ->
      this@CreateMessageInput.mentions.forEach { it.marshaller().let { listItemWriter.writeObject(it) } }
    }
    // An Input that is defined but holds null still writes the key with a null value, and the ?.
    // passes that null through instead of reading rawValue.
    if (this@CreateMessageInput.type.defined) {
      writer.writeString("type", this@CreateMessageInput.type.value?.rawValue)
    }
    if (this@CreateMessageInput.parentId.defined) {
      writer.writeCustom("parentId", CustomType.OBJECTID, this@CreateMessageInput.parentId.value)
    }
    if (this@CreateMessageInput.textContent.defined) {
      writer.writeString("textContent", this@CreateMessageInput.textContent.value)
    }
  }
}
