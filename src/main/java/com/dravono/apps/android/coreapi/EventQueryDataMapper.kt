/*
 * Maps a response to EventQuery.Data through its invoke parser; through ResponseFieldMapper<Any?>
 * the result is typed only as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryDataMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Data.invoke(responseReader)
}
