package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object StringListWriter : Function2<List<String>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<String>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; strings are written in list order.
    list?.forEach { listItemWriter.b(it) }
  }
}
