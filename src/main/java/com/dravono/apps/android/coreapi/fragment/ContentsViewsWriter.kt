package com.dravono.apps.android.coreapi.fragment

import preconditions.p
import kotlin.jvm.functions.Function2

internal object ContentsViewsWriter :
    Function2<List<ExhibitorData.View>?, p.b, Unit> {
  override operator fun invoke(list: List<ExhibitorData.View>?, listItemWriter: p.b):
      Unit {
    // A null list writes nothing; otherwise each View is written in order, through its own
    // marshaller.
    list?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
