/*
 * Wraps MessageFragment.ChannelUser1's invoke as a singleton Function1 so callers get a function
 * value they can pass around.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ChannelUser1Reader : Function1<ResponseReader, MessageFragment.ChannelUser1> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.ChannelUser1 =
          MessageFragment.ChannelUser1.invoke(reader)
}
