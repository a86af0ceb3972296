package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import preconditions.o

/**
 * Reads the ProgramBasicInfo fragment of a program node from the same reader as the node.
 */
internal object ProgramListQueryNodeFragmentsProgramBasicInfoReader : Function1<o, ProgramBasicInfo> {
  override fun invoke(reader: o): ProgramBasicInfo =
      ProgramBasicInfo.invoke(reader)
}
