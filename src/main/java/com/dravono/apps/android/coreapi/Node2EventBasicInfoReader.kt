/*
 * Function object with the same body as the other EventBasicInfo readers: it parses the fragment
 * through EventBasicInfo's companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object Node2EventBasicInfoReader : Function1<ResponseReader, EventBasicInfo> {
  override fun invoke(reader: ResponseReader) =
      EventBasicInfo.invoke(reader)
}
