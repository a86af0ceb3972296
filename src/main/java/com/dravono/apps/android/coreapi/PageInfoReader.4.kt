package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Adapts the PageInfo factory to a function value for nested object reads.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object PageInfoReader : Function1<o, ProgramQuery.PageInfo> {
  override operator fun invoke(reader: o): ProgramQuery.PageInfo =
      ProgramQuery.PageInfo.invoke(reader)
}
