/*
 * Reads one list element as an object by handing SponsorObjectReader to readObject, which parses
 * it into an EventQuery.Sponsor.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SponsorListItemReader : Function1<ResponseReader.ListItemReader, EventQuery.Sponsor>
{
    override fun invoke(listItemReader: ResponseReader.ListItemReader) = listItemReader.readObject(SponsorObjectReader)
}
