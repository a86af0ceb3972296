package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of one sponsor object to EventQuery.Sponsor.
 */
class EventQuerySponsorMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Sponsor.invoke(responseReader)
}
