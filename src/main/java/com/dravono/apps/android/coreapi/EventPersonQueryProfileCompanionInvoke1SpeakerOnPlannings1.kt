package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Per-element step for the speaker list, reading each item as a nested object.
 */
internal object EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings1 :
    Function1<o.b_2, EventPersonQuery.SpeakerOnPlanning> {
  public override fun invoke(reader: o.b_2): EventPersonQuery.SpeakerOnPlanning =
      reader.a<EventPersonQuery.SpeakerOnPlanning>(EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings11)
}
