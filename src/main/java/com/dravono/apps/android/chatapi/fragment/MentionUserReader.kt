package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Reads the User object; named after the mention it is nested in.
 */
internal object MentionUserReader : Function1<o, MessageFragment.User> {
  public override operator fun invoke(reader: o): MessageFragment.User = MessageFragment.User.invoke(reader)
}
