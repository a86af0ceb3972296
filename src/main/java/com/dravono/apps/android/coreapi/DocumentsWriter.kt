/*
 * Passes each document's marshaller to the list item writer, in list order; a null list writes
 * nothing, and a null document is written as a null object.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object DocumentsWriter : Function2<List<ProgramQuery.Document?>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Document?>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it?.marshaller()) }
  }
}
