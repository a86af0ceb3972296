package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object AdvertisementListWriter : Function2<List<ExhibitorData.Advertisement>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Advertisement>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; each advertisement goes through its own marshaller, in order.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
