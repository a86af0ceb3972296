package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Reads each list element as an object, delegating its fields to MentionItemReader.
 */
internal object MentionListReader : Function1<o.b_2, MessageFragment.Mention> {
  public override operator fun invoke(reader: o.b_2): MessageFragment.Mention =
          reader.a(MentionItemReader)
}
