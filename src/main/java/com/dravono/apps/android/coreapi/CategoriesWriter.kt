/*
 * Writes a nullable list of categories by passing each element's marshaller to the list item
 * writer, in list order; a null list writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object CategoriesWriter : Function2<List<ProgramQuery.Category>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Category>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
