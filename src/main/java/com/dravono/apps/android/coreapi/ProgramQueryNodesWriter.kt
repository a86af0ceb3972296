/*
 * Writes each ProgramQuery.Node of a list as an object through that node's marshaller, keeping
 * list order; a null list writes nothing at all.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.functions.Function2

internal object ProgramQueryNodesWriter : Function2<List<ProgramQuery.Node>?, ResponseWriter.ListItemWriter, kotlin.Unit> {
  override operator fun invoke(item: List<ProgramQuery.Node>?, listItemWriter:
      ResponseWriter.ListItemWriter): kotlin.Unit {
    item?.forEach { listItemWriter.writeObject(it.marshaller()) }
  }
}
