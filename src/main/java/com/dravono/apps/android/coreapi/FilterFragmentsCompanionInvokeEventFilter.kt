/*
 * Singleton function that parses the EventFilter fragment by passing the reader to EventFilter's
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventFilter
import com.apollographql.apollo.api.internal.ResponseReader

internal object FilterFragmentsCompanionInvokeEventFilter : Function1<ResponseReader, EventFilter> {

		override fun invoke(reader: ResponseReader): EventFilter = EventFilter.invoke(reader)
}
