package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Adapts a list item reader to the object reader, reading each element as an object.
 */
internal object AttachmentListReader : Function1<o.b_2, MessageFragment.Attachment> {
  public override operator fun invoke(reader: o.b_2): MessageFragment.Attachment =
          reader.a(AttachmentItemReader)
}
