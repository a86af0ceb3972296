package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Function form of the PreRecorded constructor, usable where readObject expects a Function1.
 */
internal object ProgramPreRecordedReader : Function1<ResponseReader, ProgramBasicInfo.PreRecorded> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.PreRecorded =
      ProgramBasicInfo.PreRecorded(reader)
}
