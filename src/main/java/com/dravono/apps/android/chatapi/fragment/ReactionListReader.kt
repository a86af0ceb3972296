package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Reads each list element as an object, delegating its fields to ReactionItemReader.
 */
internal object ReactionListReader : Function1<o.b_2, MessageFragment.Reaction> {
  public override operator fun invoke(reader: o.b_2): MessageFragment.Reaction =
          reader.a(ReactionItemReader)
}
