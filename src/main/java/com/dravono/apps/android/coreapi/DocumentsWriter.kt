package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.functions.Function2

/**
 * A null list writes nothing; null elements are passed through as null entries.
 */
internal object DocumentsWriter : Function2<List<ProgramQuery.Document?>?, p_2.b_2, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Document?>?, listItemWriter:
      p_2.b_2): kotlin.Unit {
    item?.forEach { listItemWriter.c(it?.marshaller()) }
  }
}
