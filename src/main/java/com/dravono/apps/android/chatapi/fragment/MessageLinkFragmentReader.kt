/*
 * Reads a MessageLinkFragment by handing the reader to that type's invoke; it holds no state.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object MessageLinkFragmentReader : Function1<ResponseReader, MessageLinkFragment> {
  public override operator fun invoke(reader: ResponseReader): MessageLinkFragment =
          MessageLinkFragment.invoke(reader)
}
