/*
 * Writes each PendingMeeting of a list as an object through that meeting's own marshaller, in list
 * order; a null or empty list emits no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object DataPendingMeetingsWriter : Function2<List<ExhibitorQuery.PendingMeeting>?,
    ListItemWriter, Unit> {
  public override fun invoke(list: List<ExhibitorQuery.PendingMeeting>?, listItemWriter: ListItemWriter):
      Unit {
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
}
