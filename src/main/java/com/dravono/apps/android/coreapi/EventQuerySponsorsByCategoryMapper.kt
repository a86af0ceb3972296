/*
 * Parses an EventQuery.SponsorsByCategory entry through its invoke function; callers using the
 * ResponseFieldMapper<Any?> interface receive it as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQuerySponsorsByCategoryMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.SponsorsByCategory.invoke(responseReader)
}
