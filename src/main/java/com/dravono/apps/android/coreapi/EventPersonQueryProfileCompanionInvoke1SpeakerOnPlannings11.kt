/*
 * Parses a SpeakerOnPlanning once readObject has opened a list element, as SpeakerOnPlannings1
 * does, by delegating to the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings11 :
    Function1<ResponseReader, EventPersonQuery.SpeakerOnPlanning> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.SpeakerOnPlanning =
      EventPersonQuery.SpeakerOnPlanning.invoke(reader)
}
