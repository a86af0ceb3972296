/*
 * Exposes BasicExhibitorInfo's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-BasicExhibitorInfo function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object BasicExhibitorInfoReader : Function1<ResponseReader, BasicExhibitorInfo>
{
    override fun invoke(responseReader: ResponseReader): BasicExhibitorInfo = BasicExhibitorInfo.invoke(responseReader)
}
