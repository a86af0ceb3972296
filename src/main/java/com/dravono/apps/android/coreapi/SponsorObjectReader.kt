/*
 * Wraps EventQuery.Sponsor's invoke parser as a function object; SponsorListItemReader passes it
 * to readObject for each element.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SponsorObjectReader : Function1<ResponseReader, EventQuery.Sponsor>
{
    override fun invoke(responseReader: ResponseReader) = EventQuery.Sponsor.invoke(responseReader)
}
