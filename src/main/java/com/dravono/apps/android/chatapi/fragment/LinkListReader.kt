package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Reads each list element as an object, delegating its fields to LinkItemReader.
 */
internal object LinkListReader : Function1<o.b_2, MessageFragment.Link> {
  public override operator fun invoke(reader: o.b_2): MessageFragment.Link =
          reader.a(LinkItemReader)
}
