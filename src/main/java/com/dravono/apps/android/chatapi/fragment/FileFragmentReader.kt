package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Function form of the FileFragment parse, passable where a Function1 is expected.
 */
internal object FileFragmentReader : Function1<o, FileFragment> {
  public override operator fun invoke(reader: o): FileFragment =
          FileFragment.invoke(reader)
}
