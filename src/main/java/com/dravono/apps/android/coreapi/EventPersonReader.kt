/*
 * Exposes EventPerson's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-EventPerson function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventPerson
import com.apollographql.apollo.api.internal.ResponseReader

internal object EventPersonReader : Function1<ResponseReader, EventPerson>
{
    override fun invoke(responseReader: ResponseReader): EventPerson = EventPerson.invoke(responseReader)
}
