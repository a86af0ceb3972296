/*
 * Exposes UrlSponsor's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-UrlSponsor function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.UrlSponsor
import com.apollographql.apollo.api.internal.ResponseReader

internal object UrlSponsorReader : Function1<ResponseReader, UrlSponsor>
{
    override fun invoke(responseReader: ResponseReader): UrlSponsor = UrlSponsor.invoke(responseReader)
}
