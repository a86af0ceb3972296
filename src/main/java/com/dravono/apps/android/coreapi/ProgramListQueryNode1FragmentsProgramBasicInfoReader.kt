package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import preconditions.o

/**
 * Reads the ProgramBasicInfo fragment of a recommended node from the same reader as the node.
 */
internal object ProgramListQueryNode1FragmentsProgramBasicInfoReader : Function1<o, ProgramBasicInfo> {
  override fun invoke(reader: o): ProgramBasicInfo =
      ProgramBasicInfo.invoke(reader)
}
