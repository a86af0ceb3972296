package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BasicExhibitorInfo
import preconditions.ResponseReader

/**
 * Function wrapper so the BasicExhibitorInfo fragment parser can be passed where a reader lambda
 * is expected.
 */
internal object BasicExhibitorInfoReader : Function1<ResponseReader, BasicExhibitorInfo>
{
    override fun invoke(responseReader: ResponseReader): BasicExhibitorInfo = BasicExhibitorInfo.invoke(responseReader)
}
