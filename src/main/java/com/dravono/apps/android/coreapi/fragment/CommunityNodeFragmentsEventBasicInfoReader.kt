package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Reads EventBasicInfo from the Community.Node fragments; shares no state with the other readers.
 */
private object CommunityNodeFragmentsEventBasicInfoReader : Function1<o, EventBasicInfo>
    {
  override operator fun invoke(reader: o): EventBasicInfo =
    EventBasicInfo.invoke(reader)
}
