package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Parses one link object; used per element by LinkListReader.
 */
internal object LinkItemReader : Function1<o, MessageFragment.Link> {
  public override operator fun invoke(reader: o): MessageFragment.Link = MessageFragment.Link.invoke(reader)
}
