package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the Position parse for use as a nested object reader.
 */
internal object PositionReader : Function1<o, MessageFragment.Position> {
  public override operator fun invoke(reader: o): MessageFragment.Position = MessageFragment.Position.invoke(reader)
}
