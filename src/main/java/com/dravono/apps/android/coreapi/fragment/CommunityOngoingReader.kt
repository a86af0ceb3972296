package com.dravono.apps.android.coreapi.fragment

import preconditions.o

/**
 * Stateless singleton, so one instance serves every read of the ongoing block.
 */
private object CommunityOngoingReader : Function1<o, Community.Ongoing> {
  override operator fun invoke(reader: o): Community.Ongoing =
    Community.Ongoing.invoke(reader)
}
