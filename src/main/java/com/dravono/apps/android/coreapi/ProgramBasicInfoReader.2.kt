package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

/**
 * Reads a ProgramBasicInfo fragment by delegating to its own factory function.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramBasicInfoReader : Function1<ResponseReader, ProgramBasicInfo> {
  override operator fun invoke(reader: ResponseReader): ProgramBasicInfo =
      ProgramBasicInfo.invoke(reader)
}
