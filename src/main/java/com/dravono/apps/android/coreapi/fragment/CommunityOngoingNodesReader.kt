package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Reads one list element by passing its nested reader to CommunityOngoingNodeReader; the element
 * type must stay Node2.
 */
private object CommunityOngoingNodesReader : Function1<o.b_2,
    Community.Node2> {
  override operator fun invoke(reader: o.b_2): Community.Node2 =
      reader.a { reader_ ->
    CommunityOngoingNodeReader(reader_)
  }
}
