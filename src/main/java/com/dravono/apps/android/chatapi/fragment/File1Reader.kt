package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the File1 parse for use as a nested object reader.
 */
internal object File1Reader : Function1<o, MessageFragment.File1> {
  public override operator fun invoke(reader: o): MessageFragment.File1 = MessageFragment.File1.invoke(reader)
}
