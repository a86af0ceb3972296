package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Reads EventBasicInfo from the Community.Node1 fragments; shares no state with the other readers.
 */
private object CommunityNode1FragmentsEventBasicInfoReader : Function1<o, EventBasicInfo>
    {
  override operator fun invoke(reader: o): EventBasicInfo =
    EventBasicInfo.invoke(reader)
}
