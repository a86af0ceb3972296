package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of one exhibitor object to EventQuery.Exhibitor.
 */
class EventQueryExhibitorMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Exhibitor.invoke(responseReader)
}
