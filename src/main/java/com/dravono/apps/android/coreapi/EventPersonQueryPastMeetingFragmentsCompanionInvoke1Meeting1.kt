package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Meeting
import preconditions.o

/**
 * Function form of the Meeting fragment parser, for callers that take a Function1.
 */
private object EventPersonQueryPastMeetingFragmentsCompanionInvoke1Meeting1 : Function1<o, Meeting> {
  override fun invoke(reader: o): Meeting = Meeting.invoke(reader)
}
