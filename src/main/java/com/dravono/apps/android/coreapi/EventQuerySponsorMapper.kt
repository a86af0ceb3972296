/*
 * Parses an EventQuery.Sponsor by delegating to its invoke function; callers through
 * ResponseFieldMapper<Any?> receive it as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQuerySponsorMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Sponsor.invoke(responseReader)
}
