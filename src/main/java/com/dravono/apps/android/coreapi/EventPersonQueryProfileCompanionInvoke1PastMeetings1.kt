package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the past meetings list, reading each item as an object.
 */
internal object EventPersonQueryProfileCompanionInvoke1PastMeetings1 :
    Function1<o.b_2, EventPersonQuery.PastMeeting> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.PastMeeting =
      reader.a<EventPersonQuery.PastMeeting>(EventPersonQueryProfileCompanionInvoke1PastMeetings11)
}
