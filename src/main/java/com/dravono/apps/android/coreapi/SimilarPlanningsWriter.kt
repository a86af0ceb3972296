package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.functions.Function2

/**
 * Writes each similar planning in list order; a null list produces no items.
 */
internal object SimilarPlanningsWriter : Function2<List<ProgramQuery.SimilarPlanning>?, p_2.b_2,
    kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.SimilarPlanning>?, listItemWriter:
      p_2.b_2): kotlin.Unit {
    item?.forEach { listItemWriter.c(it.marshaller()) }
  }
}
