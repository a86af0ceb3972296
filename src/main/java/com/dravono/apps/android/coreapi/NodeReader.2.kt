package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Adapts the Node factory to a function value for list readers.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object NodeReader : Function1<o, ProgramQuery.Node> {
  override operator fun invoke(reader: o): ProgramQuery.Node =
      ProgramQuery.Node.invoke(reader)
}
