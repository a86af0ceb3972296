/*
 * Builds the EmbeddedVideo Fragments holder through its invoke parser; callers using the
 * ResponseFieldMapper<Any?> interface receive it as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class EventQueryEmbeddedVideoFragmentsMapper: ResponseFieldMapper<Any?>
{
    override fun map(responseReader: ResponseReader) = EventQuery.EmbeddedVideo.Fragments.invoke(responseReader)
}
