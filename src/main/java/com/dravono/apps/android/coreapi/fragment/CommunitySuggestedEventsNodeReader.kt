package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Internal so the suggested events list reader can reuse it for each element.
 */
internal object CommunitySuggestedEventsNodeReader : Function1<o, Community.Node3> {
  override operator fun invoke(reader: o): Community.Node3 =
    Community.Node3.invoke(reader)
}
