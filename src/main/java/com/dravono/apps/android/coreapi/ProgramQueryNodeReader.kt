/*
 * Reads a ProgramQuery.Node from a response reader through one shared Function1, leaving all field
 * reads to Node's invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramQueryNodeReader : Function1<ResponseReader, ProgramQuery.Node> {
  override operator fun invoke(reader: ResponseReader): ProgramQuery.Node =
      ProgramQuery.Node.invoke(reader)
}
