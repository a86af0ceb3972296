/*
 * Reads one element of an AttendeeOnPlanning list: the item reader's readObject opens the nested
 * object, then AttendeeOnPlannings11 parses its fields through the companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings1 :
    Function1<ResponseReader.ListItemReader, EventPersonQuery.AttendeeOnPlanning> {
  public override fun invoke(reader: ResponseReader.ListItemReader): EventPersonQuery.AttendeeOnPlanning =
      reader.readObject<EventPersonQuery.AttendeeOnPlanning>(EventPersonQueryProfileCompanionInvoke1AttendeeOnPlannings11)
}
