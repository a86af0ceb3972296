/*
 * Reads one element of a SpeakerOnPlanning list: the item reader's readObject opens the nested
 * object, then SpeakerOnPlannings11 parses its fields through the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.SpeakerOnPlanning> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.SpeakerOnPlanning =
      reader.readObject<EventPersonQuery.SpeakerOnPlanning>(EventPersonQueryProfileCompanionInvoke1SpeakerOnPlannings11)
}
