package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Stateless singleton wrapping Community.Past.invoke for use as a plain function value.
 */
private object CommunityPastReader : Function1<o, Community.Past> {
  override operator fun invoke(reader: o): Community.Past =
    Community.Past.invoke(reader)
}
