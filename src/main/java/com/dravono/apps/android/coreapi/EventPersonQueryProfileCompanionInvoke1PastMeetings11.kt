package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads one PastMeeting object; used per element of the past meetings list.
 */
internal object EventPersonQueryProfileCompanionInvoke1PastMeetings11 :
    Function1<o, EventPersonQuery.PastMeeting> {
  public override fun invoke(reader: o): EventPersonQuery.PastMeeting =
      EventPersonQuery.PastMeeting.invoke(reader)
}
