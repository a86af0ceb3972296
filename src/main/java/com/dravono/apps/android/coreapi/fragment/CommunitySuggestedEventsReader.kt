package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Stateless singleton wrapping Community.SuggestedEvents.invoke for use as a function value.
 */
private object CommunitySuggestedEventsReader : Function1<o, Community.SuggestedEvents> {
  override operator fun invoke(reader: o): Community.SuggestedEvents =
    Community.SuggestedEvents.invoke(reader)
}
