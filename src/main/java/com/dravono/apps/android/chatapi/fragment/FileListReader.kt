package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Reads each list element as an object, delegating its fields to FileItemReader.
 */
internal object FileListReader : Function1<o.b_2, MessageFragment.File> {
  public override operator fun invoke(reader: o.b_2): MessageFragment.File =
          reader.a(FileItemReader)
}
