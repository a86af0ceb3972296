/*
 * Builds the Exhibitor Fragments holder through its invoke parser; callers using the
 * ResponseFieldMapper<Any?> interface receive it as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryExhibitorFragmentsMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.Exhibitor.Fragments.invoke(responseReader)
}
