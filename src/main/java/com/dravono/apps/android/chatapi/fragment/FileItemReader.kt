/*
 * Builds one MessageFragment.File via its invoke; FileListReader calls it for each list element.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileItemReader : Function1<ResponseReader, MessageFragment.File> {
  public override operator fun invoke(reader: ResponseReader): MessageFragment.File = MessageFragment.File.invoke(reader)
}
