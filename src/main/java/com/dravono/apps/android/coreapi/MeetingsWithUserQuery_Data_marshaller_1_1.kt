/*
 * Writes the open meetings list into a list writer, one object item per meeting, and each
 * meeting's own marshaller writes its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter
import kotlin.jvm.internal.Lambda

/**
 * Writes each open meeting of the list as an object item.
 */
internal object MeetingsWithUserQuery_Data_marshaller_1_1 :
    Lambda<Unit>(2), Function2<List<MeetingsWithUserQuery.OpenMeeting>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(
    list: List<MeetingsWithUserQuery.OpenMeeting>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    // A null list and an empty list both write no items, and items are written in the list's
    // order.
    list?.forEach { value ->
              listItemWriter.writeObject(value.marshaller())
          }
  }
}
