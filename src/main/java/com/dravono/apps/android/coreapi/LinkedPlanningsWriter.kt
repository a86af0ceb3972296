/*
 * Passes each linked planning's marshaller to the list item writer, in list order; a null list
 * writes no items, and the element type allows no nulls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object LinkedPlanningsWriter : Function2<List<ProgramQuery.LinkedPlanning>?, ResponseWriter.ListItemWriter,
    kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.LinkedPlanning>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
