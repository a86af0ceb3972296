package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Parses the fragment part of an event person through its Fragments factory.
 */
class EventQueryEventPersonFragmentsMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.EventPerson.Fragments.invoke(responseReader)
}
