package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import preconditions.o
import kotlin.jvm.functions.Function1

/**
 * Reads a ProgramBasicInfo fragment by delegating to its own factory function.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal object ProgramBasicInfoReader : Function1<o, ProgramBasicInfo> {
  override operator fun invoke(reader: o): ProgramBasicInfo =
      ProgramBasicInfo.invoke(reader)
}
