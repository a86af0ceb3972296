/*
 * Exposes ProgramBasicInfo.Configuration1's reader factory as a Function1 value that parses one
 * Configuration1 from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProgramBasicInfoEvent1Configuration: Function1<ResponseReader, ProgramBasicInfo.Configuration1> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Configuration1 =
      ProgramBasicInfo.Configuration1.invoke(reader)
}
