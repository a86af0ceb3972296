package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Internal so the list reader below can reuse it for each element.
 */
internal object CommunityOngoingNodeReader : Function1<o, Community.Node2> {
  override operator fun invoke(reader: o): Community.Node2 =
    Community.Node2.invoke(reader)
}
