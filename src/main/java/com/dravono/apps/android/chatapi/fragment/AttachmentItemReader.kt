package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Parses one attachment object; used per element by AttachmentListReader.
 */
internal object AttachmentItemReader : Function1<o, MessageFragment.Attachment> {
  public override operator fun invoke(reader: o): MessageFragment.Attachment =
          MessageFragment.Attachment.invoke(reader)
}
