package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates parsing of one event person object to EventQuery.EventPerson.
 */
class EventQueryEventPersonMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.EventPerson.invoke(responseReader)
}
