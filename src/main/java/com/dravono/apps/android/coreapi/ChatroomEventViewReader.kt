/*
 * Exposes ChatroomEventView's invoke parser as a Function1 object, for use wherever a
 * ResponseReader-to-ChatroomEventView function is expected.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.ChatroomEventView
import com.apollographql.apollo.api.internal.ResponseReader

internal object ChatroomEventViewReader : Function1<ResponseReader, ChatroomEventView>
{
    override fun invoke(responseReader: ResponseReader): ChatroomEventView = ChatroomEventView.invoke(responseReader)
}
