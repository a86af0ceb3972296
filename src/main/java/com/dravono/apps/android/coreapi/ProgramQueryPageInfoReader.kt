/*
 * A shared Function1 that reads a ProgramQuery.PageInfo by passing the reader to PageInfo's
 * invoke, which does every field read.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramQueryPageInfoReader : Function1<ResponseReader, ProgramQuery.PageInfo> {
  override operator fun invoke(reader: ResponseReader): ProgramQuery.PageInfo =
      ProgramQuery.PageInfo.invoke(reader)
}
