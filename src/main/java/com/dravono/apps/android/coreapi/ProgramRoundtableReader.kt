package com.dravono.apps.android.coreapi

import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Delegates to the Roundtable companion factory, so parsing rules live in one place.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramRoundtableReader : Function1<o, ProgramQuery.Roundtable> {
  override operator fun invoke(reader: o): ProgramQuery.Roundtable =
      ProgramQuery.Roundtable.invoke(reader)
}
