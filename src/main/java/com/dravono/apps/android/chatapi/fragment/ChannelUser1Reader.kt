package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the ChannelUser1 parse, reusable as a nested object reader.
 */
internal object ChannelUser1Reader : Function1<o, MessageFragment.ChannelUser1> {
  public override operator fun invoke(reader: o): MessageFragment.ChannelUser1 =
          MessageFragment.ChannelUser1.invoke(reader)
}
