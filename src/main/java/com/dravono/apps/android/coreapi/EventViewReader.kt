/*
 * Exposes EventView's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-EventView function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventView
import com.apollographql.apollo.api.internal.ResponseReader

internal object EventViewReader : Function1<ResponseReader, EventView>
{
    override fun invoke(responseReader: ResponseReader): EventView = EventView.invoke(responseReader)
}
