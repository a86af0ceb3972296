/*
 * Passes each exhibitor list's marshaller to the list item writer, in list order; a null outer
 * list writes nothing, and a null element writes a null object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object ExhibitorListsWriter : Function2<List<ProgramQuery.ExhibitorList?>?, ResponseWriter.ListItemWriter,
    kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.ExhibitorList?>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
