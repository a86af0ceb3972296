/*
 * Wraps ProgramBasicInfo.LiveStream's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a LiveStream from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoLiveStreamMapper : ResponseFieldMapper<ProgramBasicInfo.LiveStream> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.LiveStream =
      ProgramBasicInfo.LiveStream.invoke(responseReader)
}
