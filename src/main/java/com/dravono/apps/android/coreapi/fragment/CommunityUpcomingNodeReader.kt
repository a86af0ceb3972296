package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Upcoming uses the unnumbered Node type, unlike the other blocks.
 */
private object CommunityUpcomingNodeReader : Function1<o, Community.Node> {
  override operator fun invoke(reader: o): Community.Node =
    Community.Node.invoke(reader)
}
