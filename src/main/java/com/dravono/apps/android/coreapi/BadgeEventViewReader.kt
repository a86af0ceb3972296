/*
 * Exposes BadgeEventView's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-BadgeEventView function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.BadgeEventView
import com.apollographql.apollo.api.internal.ResponseReader

internal object BadgeEventViewReader : Function1<ResponseReader, BadgeEventView>
{
    override fun invoke(responseReader: ResponseReader): BadgeEventView = BadgeEventView.invoke(responseReader)
}
