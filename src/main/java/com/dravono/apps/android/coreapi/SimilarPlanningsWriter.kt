/*
 * Writes each similar planning by passing its marshaller to the list item writer, in list order; a
 * null list writes no items, and elements cannot be null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object SimilarPlanningsWriter : Function2<List<ProgramQuery.SimilarPlanning>?, ResponseWriter.ListItemWriter,
    kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.SimilarPlanning>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
