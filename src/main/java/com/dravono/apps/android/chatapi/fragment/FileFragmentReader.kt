/*
 * Reads a FileFragment by passing the reader to FileFragment's invoke and keeps no state.
 */
package com.dravono.apps.android.chatapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object FileFragmentReader : Function1<ResponseReader, FileFragment> {
  public override operator fun invoke(reader: ResponseReader): FileFragment =
          FileFragment.invoke(reader)
}
