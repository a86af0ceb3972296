package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Parses one mention object; used per element by MentionListReader.
 */
internal object MentionItemReader : Function1<o, MessageFragment.Mention> {
  public override operator fun invoke(reader: o): MessageFragment.Mention = MessageFragment.Mention.invoke(reader)
}
