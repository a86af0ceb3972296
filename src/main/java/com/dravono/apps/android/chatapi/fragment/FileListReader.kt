/*
 * Reads a file list element by opening it with readObject and delegating its contents to
 * FileItemReader.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileListReader : Function1<ResponseReader.ListItemReader, MessageFragment.File> {
  public override operator fun invoke(reader: ResponseReader.ListItemReader): MessageFragment.File =
          reader.readObject(FileItemReader)
}
