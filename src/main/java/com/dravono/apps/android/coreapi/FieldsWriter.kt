package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.functions.Function2

/**
 * Writes each field's marshaller in list order; a null list writes no items.
 */
internal object FieldsWriter : Function2<List<ProgramQuery.Field>?, p_2.b_2, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Field>?, listItemWriter:
      p_2.b_2): kotlin.Unit {
    item?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
