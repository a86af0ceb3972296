package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import preconditions.o

/**
 * Function form of the EventBasicInfo fragment parser, with each call parsing from the given
 * reader.
 */
private object EventPersonQueryEventFragmentsCompanionInvoke1EventBasicInfo1 : Function1<o, EventBasicInfo> {
  override fun invoke(reader: o): EventBasicInfo = EventBasicInfo.invoke(reader)
}
