package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Stateless singleton wrapping Community.Upcoming.invoke for use as a function value.
 */
private object CommunityUpcomingReader : Function1<o, Community.Upcoming> {
  override operator fun invoke(reader: o): Community.Upcoming =
    Community.Upcoming.invoke(reader)
}
