/*
 * Wraps ProgramQuery.Roundtable.invoke as a Function1, so a ResponseReader can be read into a
 * Roundtable wherever a function value is required.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramRoundtableReader : Function1<ResponseReader, ProgramQuery.Roundtable> {
  override operator fun invoke(reader: ResponseReader): ProgramQuery.Roundtable =
      ProgramQuery.Roundtable.invoke(reader)
}
