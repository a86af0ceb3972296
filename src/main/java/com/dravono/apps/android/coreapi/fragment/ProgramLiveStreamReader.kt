/*
 * Stateless singleton function that builds ProgramBasicInfo.LiveStream by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramLiveStreamReader : Function1<ResponseReader, ProgramBasicInfo.LiveStream> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.LiveStream =
      ProgramBasicInfo.LiveStream(reader)
}
