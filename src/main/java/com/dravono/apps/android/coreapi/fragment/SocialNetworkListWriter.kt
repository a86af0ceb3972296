package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object SocialNetworkListWriter : Function2<List<ExhibitorData.SocialNetwork>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.SocialNetwork>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; each network goes through its own marshaller, in order.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
