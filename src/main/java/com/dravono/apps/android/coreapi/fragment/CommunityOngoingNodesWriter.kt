package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

/**
 * A null list writes nothing, and the original element order is kept.
 */
private object CommunityOngoingNodesWriter : Function2<List<Community.Node2>?, p_2.b_2,
    Unit> {
  override operator fun invoke(list: List<Community.Node2>?, listItemWriter: p_2.b_2) {
    list?.forEach { _item -> listItemWriter.c(_item.marshaller()) }
  }
}
