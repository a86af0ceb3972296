package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Parses one reaction object; used per element by ReactionListReader.
 */
internal object ReactionItemReader : Function1<o, MessageFragment.Reaction> {
  public override operator fun invoke(reader: o): MessageFragment.Reaction = MessageFragment.Reaction.invoke(reader)
}
