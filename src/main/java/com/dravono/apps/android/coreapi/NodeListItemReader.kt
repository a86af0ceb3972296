/*
 * Reads one list entry as a nested object and builds a ProgramQuery.Node from it through
 * Node.invoke; the nullable return type lets a list entry come back as null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object NodeListItemReader : Function1<ResponseReader.ListItemReader, ProgramQuery.Node?> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.Node? =
      reader.readObject<ProgramQuery.Node> {
    ProgramQuery.Node.invoke(it)
  }
}
