package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Object-level sponsor parser, used by SponsorListItemReader for each list entry.
 */
internal object SponsorObjectReader : Function1<ResponseReader, EventQuery.Sponsor>
{
    override fun invoke(responseReader: ResponseReader) = EventQuery.Sponsor.invoke(responseReader)
}
