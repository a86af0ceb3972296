package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object PhoneNumberListWriter : Function2<List<ExhibitorData.PhoneNumber>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.PhoneNumber>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; each phone number goes through its own marshaller, in order.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
