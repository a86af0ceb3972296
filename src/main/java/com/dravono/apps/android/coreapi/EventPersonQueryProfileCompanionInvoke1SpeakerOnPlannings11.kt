package com.dravono.apps.android.coreapi

import preconditions.o

/**
 * Reads one SpeakerOnPlanning object; used per element of the speaker list.
 */
internal object EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings11 :
    Function1<o, EventPersonQuery.SpeakerOnPlanning> {
  public override fun invoke(reader: o): EventPersonQuery.SpeakerOnPlanning =
      EventPersonQuery.SpeakerOnPlanning.invoke(reader)
}
