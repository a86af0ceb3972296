package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.functions.Function2

/**
 * A null list writes nothing; null entries keep their position as null values.
 */
internal object ExhibitorListsWriter : Function2<List<ProgramQuery.ExhibitorList?>?, p_2.b_2,
    kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.ExhibitorList?>?, listItemWriter:
      p_2.b_2): kotlin.Unit {
    item?.forEach { listItemWriter.c(it?.marshaller()) }
  }
}
