/*
 * Lets code that expects a ResponseFieldMapper build MessageFragment.ChannelUser1; it keeps no
 * state, so a single instance can be reused.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ChannelUser1Mapper : ResponseFieldMapper<MessageFragment.ChannelUser1> {
    public override fun map(responseReader: ResponseReader): MessageFragment.ChannelUser1 =
            MessageFragment.ChannelUser1.invoke(responseReader)
}
