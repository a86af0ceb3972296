/*
 * Stateless function that builds ProgramBasicInfo.Event1, not Event, by passing the reader it
 * receives to that constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramEventReader : Function1<ResponseReader, ProgramBasicInfo.Event1> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.Event1 =
      ProgramBasicInfo.Event1(reader)
}
