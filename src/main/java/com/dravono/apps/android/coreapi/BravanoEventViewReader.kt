package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BravanoEventView
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function wrapper so the BravanoEventView fragment parser can be passed where a reader lambda
 * is expected.
 */
internal object BravanoEventViewReader : Function1<ResponseReader, BravanoEventView>
{
    override fun invoke(responseReader: ResponseReader): BravanoEventView = BravanoEventView.invoke(responseReader)
}
