/*
 * Wraps EventQuery.Core_event parsing in a ResponseFieldMapper; map forwards the reader unchanged
 * to the companion invoke and keeps no state.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Core_event

class CoreEventMapper : ResponseFieldMapper<Core_event> {
  override fun map(responseReader: ResponseReader): Core_event = Core_event.invoke(responseReader)
}
