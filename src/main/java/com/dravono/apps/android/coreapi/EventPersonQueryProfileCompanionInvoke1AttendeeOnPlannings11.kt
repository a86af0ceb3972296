/*
 * Parses an AttendeeOnPlanning once readObject has opened a list element, as AttendeeOnPlannings1
 * does, by delegating to the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings11 :
    Function1<ResponseReader, EventPersonQuery.AttendeeOnPlanning> {
  public override fun invoke(reader: ResponseReader): EventPersonQuery.AttendeeOnPlanning =
      EventPersonQuery.AttendeeOnPlanning.invoke(reader)
}
