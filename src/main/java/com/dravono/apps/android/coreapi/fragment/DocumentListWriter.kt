package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object DocumentListWriter : Function2<List<ExhibitorData.Document>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Document>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; each document goes through its own marshaller, in order.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
