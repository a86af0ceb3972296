package com.dravono.apps.android.coreapi.fragment

import preconditions.p_2

internal object FieldListWriter : Function2<List<ExhibitorData.Field>?, p_2.b_2, Unit> {

  override operator fun invoke(list: List<ExhibitorData.Field>?, listItemWriter: p_2.b_2) {
    // A null list writes nothing; fields are written in order via their marshallers.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
