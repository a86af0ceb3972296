/*
 * Stateless singleton function that builds ProgramBasicInfo.PreRecorded by passing the reader it
 * receives to that type's constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramPreRecordedReader : Function1<ResponseReader, ProgramBasicInfo.PreRecorded> {
  override fun invoke(reader: ResponseReader): ProgramBasicInfo.PreRecorded =
      ProgramBasicInfo.PreRecorded(reader)
}
