package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.functions.Function2

/**
 * A null list writes nothing; elements are non-null, so each marshaller is called directly.
 */
internal object CategoriesWriter : Function2<List<ProgramQuery.Category>?, p_2.b_2, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Category>?, listItemWriter:
      p_2.b_2): kotlin.Unit {
    item?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
