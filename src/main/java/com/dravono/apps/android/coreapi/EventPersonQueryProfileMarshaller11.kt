package com.dravono.apps.android.coreapi

import preconditions.p_2

internal object EventPersonQueryProfileMarshaller11 :
    Function2<List<String>?, p_2.b_2, Unit> {
  public override fun invoke(list: List<String>?, listItemWriter: p_2.b_2) {
    // A null list writes no items at all, and an empty list writes none either.
    list?.forEach { listItemWriter.b(it) }
  }
}
