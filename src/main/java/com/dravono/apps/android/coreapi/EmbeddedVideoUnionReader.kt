/*
 * Exposes EmbeddedVideoUnion's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-EmbeddedVideoUnion function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EmbeddedVideoUnion
import com.apollographql.apollo.api.internal.ResponseReader

internal object EmbeddedVideoUnionReader : Function1<ResponseReader, EmbeddedVideoUnion>
{
    override fun invoke(responseReader: ResponseReader): EmbeddedVideoUnion = EmbeddedVideoUnion.invoke(responseReader)
}
