package com.dravono.apps.android.coreapi

import preconditions.p_2
import kotlin.jvm.internal.Lambda

/**
 * Writes each confirmed meeting of the list as an object item.
 */
internal object MeetingsWithUserQuery_Data_marshaller_1_2 :
    Lambda<Unit>(2), Function2<List<MeetingsWithUserQuery.ConfirmedMeeting>?, p_2.b_2, Unit> {
  /**
   * Each meeting writes itself through its own marshaller, so item layout matches its reader.
   */
  public override fun invoke(
    list: List<MeetingsWithUserQuery.ConfirmedMeeting>?,
    listItemWriter: p_2.b_2
  ) {
    // A null list writes no items; an empty list also writes none, keeping the order of the input.
    list?.forEach { value ->
              listItemWriter.c(value.marshaller())
          }
  }
}
