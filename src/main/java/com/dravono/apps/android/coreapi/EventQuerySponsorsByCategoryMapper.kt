package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of one sponsor category object to EventQuery.SponsorsByCategory.
 */
class EventQuerySponsorsByCategoryMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.SponsorsByCategory.invoke(responseReader)
}
