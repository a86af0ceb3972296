/*
 * Writes each OpenMeeting of a list as an object through that meeting's own marshaller, in list
 * order; a null or empty list writes no items.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter.ListItemWriter

internal object DataOpenMeetingsWriter : Function2<List<ExhibitorQuery.OpenMeeting>?,
    ListItemWriter, Unit> {
  public override fun invoke(list: List<ExhibitorQuery.OpenMeeting>?, listItemWriter: ListItemWriter):
      Unit {
    list?.forEach { listItem ->
      listItemWriter.writeObject(listItem.marshaller())
    }
  }
}
