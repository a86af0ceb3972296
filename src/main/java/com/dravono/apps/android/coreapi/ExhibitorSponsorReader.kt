/*
 * Exposes ExhibitorSponsor's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-ExhibitorSponsor function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ExhibitorSponsor
import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorSponsorReader : Function1<ResponseReader, ExhibitorSponsor>
{
    override fun invoke(responseReader: ResponseReader): ExhibitorSponsor = ExhibitorSponsor.invoke(responseReader)
}
