package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Separate from MentionUserReader because User1 is a distinct nested type.
 */
internal object User1Reader : Function1<o, MessageFragment.User1> {
  public override operator fun invoke(reader: o): MessageFragment.User1 = MessageFragment.User1.invoke(reader)
}
