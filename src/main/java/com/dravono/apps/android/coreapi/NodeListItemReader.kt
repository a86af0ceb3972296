package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object NodeListItemReader : Function1<o.b_2, ProgramQuery.Node?> {
  /**
   * Each list element is read as an object and may come back as null.
   */
  override operator fun invoke(reader: o.b_2): ProgramQuery.Node? =
      reader.a<ProgramQuery.Node> {
    NodeReader.invoke(it)
  }
}
