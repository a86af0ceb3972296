/*
 * Function object that turns a reader into an EventBasicInfo fragment by calling EventBasicInfo's
 * companion invoke and nothing else.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.EventBasicInfo
import com.apollographql.apollo.api.internal.ResponseReader

internal object NodeEventBasicInfoReader : Function1<ResponseReader, EventBasicInfo> {
  override fun invoke(reader: ResponseReader) =
      EventBasicInfo.invoke(reader)
}
