package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Reads one list element through CommunitySuggestedEventsNodeReader; the element type must stay
 * Node3.
 */
private object CommunitySuggestedEventsNodesReader : Function1<o.b_2, Community.Node3> {
  override operator fun invoke(reader: o.b_2): Community.Node3 =
      reader.a { reader_ ->
    CommunitySuggestedEventsNodeReader(reader_)
  }
}
