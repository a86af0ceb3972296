package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object LinkedExhibitorListWriter : Function2<List<ExhibitorData.LinkedExhibitor>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.LinkedExhibitor>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; each linked exhibitor goes through its own marshaller, in order.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
