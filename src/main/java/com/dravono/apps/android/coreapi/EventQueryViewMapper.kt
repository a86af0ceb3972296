/*
 * Parses an EventQuery.View through its invoke function; callers using ResponseFieldMapper<Any?>
 * receive it as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryViewMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.View.invoke(responseReader)
}
