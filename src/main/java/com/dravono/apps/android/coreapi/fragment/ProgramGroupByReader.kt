package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Function form of the GroupBy constructor, usable where readObject expects a Function1.
 */
internal object ProgramGroupByReader : Function1<ResponseReader, ProgramBasicInfo.GroupBy> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.GroupBy =
      ProgramBasicInfo.GroupBy(reader)
}
