package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Singleton function form of the same parse, so it can be passed where a Function1 is expected.
 */
internal object AsExternalMessageAttachmentReader : Function1<o,
        MessageFragment.AsExternalMessageAttachment> {
  public override operator fun invoke(reader: o): MessageFragment.AsExternalMessageAttachment =
          MessageFragment.AsExternalMessageAttachment.invoke(reader)
}
