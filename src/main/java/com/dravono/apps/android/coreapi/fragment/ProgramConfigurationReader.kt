/*
 * Stateless function that builds ProgramBasicInfo.Configuration, not Configuration1, by passing
 * the reader it receives to that constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramConfigurationReader : Function1<ResponseReader, ProgramBasicInfo.Configuration> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Configuration =
      ProgramBasicInfo.Configuration(reader)
}
