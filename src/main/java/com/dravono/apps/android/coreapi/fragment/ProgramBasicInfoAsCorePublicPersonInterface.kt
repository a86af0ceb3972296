/*
 * Adapts ProgramBasicInfo.AsCore_PublicPersonInterface's reader-based factory into a Function1
 * value, so callers expecting a function can parse one from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object ProgramBasicInfoAsCorePublicPersonInterface:
    Function1<ResponseReader, ProgramBasicInfo.AsCore_PublicPersonInterface> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.AsCore_PublicPersonInterface =
      ProgramBasicInfo.AsCore_PublicPersonInterface.invoke(reader)
}
