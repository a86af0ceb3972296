package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Reads one list element through CommunityPastNodeReader; the element type must stay Node1.
 */
private object CommunityPastNodesReader : Function1<o.b_2, Community.Node1> {
  override operator fun invoke(reader: o.b_2): Community.Node1 =
      reader.a { reader_ ->
    CommunityPastNodeReader(reader_)
  }
}
