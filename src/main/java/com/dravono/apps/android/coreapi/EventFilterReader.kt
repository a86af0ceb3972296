/*
 * Wraps the EventFilter fragment's invoke as a Function1 object; all reading of its fields happens
 * inside EventFilter.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.apollographql.apollo.api.internal.ResponseReader

internal object EventFilterReader : Function1<ResponseReader, EventFilter> {
  override fun invoke(reader: ResponseReader): EventFilter = EventFilter.invoke(reader)
}
