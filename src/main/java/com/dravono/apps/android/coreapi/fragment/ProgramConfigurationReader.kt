package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Function form of the Configuration constructor, usable where readObject expects a Function1.
 */
internal object ProgramConfigurationReader : Function1<ResponseReader, ProgramBasicInfo.Configuration> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Configuration =
      ProgramBasicInfo.Configuration(reader)
}
