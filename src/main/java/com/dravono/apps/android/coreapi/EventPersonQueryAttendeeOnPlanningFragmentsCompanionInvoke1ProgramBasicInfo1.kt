package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ProgramBasicInfo
import preconditions.o

/**
 * Function form of the ProgramBasicInfo fragment parser, with each call parsing from the given
 * reader.
 */
private object EventPersonQueryAttendeeOnPlanningFragmentsCompanionInvoke1ProgramBasicInfo1 : Function1<o, ProgramBasicInfo> {
  override fun invoke(reader: o): ProgramBasicInfo = ProgramBasicInfo.invoke(reader)
}
