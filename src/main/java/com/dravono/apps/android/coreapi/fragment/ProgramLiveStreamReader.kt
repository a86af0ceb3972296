package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Function form of the LiveStream constructor, usable where readObject expects a Function1.
 */
internal object ProgramLiveStreamReader : Function1<ResponseReader, ProgramBasicInfo.LiveStream> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.LiveStream =
      ProgramBasicInfo.LiveStream(reader)
}
