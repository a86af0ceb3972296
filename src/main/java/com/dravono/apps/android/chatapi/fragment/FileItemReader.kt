package com.dravono.apps.android.chatapi.fragment

import preconditions.o

/**
 * Parses one file object; used per element by FileListReader.
 */
internal object FileItemReader : Function1<o, MessageFragment.File> {
  public override operator fun invoke(reader: o): MessageFragment.File = MessageFragment.File.invoke(reader)
}
