/*
 * Adapts MessageFragment.ChannelUser to Apollo's ResponseFieldMapper interface; map returns
 * whatever that type's invoke builds from the reader, adding no checks.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChannelUserMapper : ResponseFieldMapper<MessageFragment.ChannelUser> {
    public override fun map(responseReader: ResponseReader): MessageFragment.ChannelUser =
            MessageFragment.ChannelUser.invoke(responseReader)
}
