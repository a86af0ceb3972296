/*
 * Wraps EventQuery.Core_event's invoke parser as a Function1 object that turns a ResponseReader
 * into a Core_event.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataCoreEventReader : Function1<ResponseReader, EventQuery.Core_event>
{
    override fun invoke(responseReader: ResponseReader): EventQuery.Core_event = EventQuery.Core_event.invoke(responseReader)
}
