package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the MessageLinkFragment parse for nested fragment reading.
 */
internal object MessageLinkFragmentReader : Function1<o, MessageLinkFragment> {
  public override operator fun invoke(reader: o): MessageLinkFragment =
          MessageLinkFragment.invoke(reader)
}
