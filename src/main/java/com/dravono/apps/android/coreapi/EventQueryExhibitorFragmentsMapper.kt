package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Parses the fragment part of an exhibitor through its Fragments factory.
 */
class EventQueryExhibitorFragmentsMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Exhibitor.Fragments.invoke(responseReader)
}
