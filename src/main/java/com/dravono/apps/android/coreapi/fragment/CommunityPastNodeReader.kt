package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Internal so the past list reader can reuse it for each element.
 */
internal object CommunityPastNodeReader : Function1<o, Community.Node1> {
  override operator fun invoke(reader: o): Community.Node1 =
    Community.Node1.invoke(reader)
}
