/*
 * Function1 object that reads the EventFilter fragment by handing the reader directly to
 * EventFilter's invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.apollographql.apollo.api.internal.ResponseReader

internal object FilterFragmentsEventFilterReader : Function1<ResponseReader, EventFilter> {
  override fun invoke(reader: ResponseReader): EventFilter {
    return EventFilter.invoke(reader)
  }
}
