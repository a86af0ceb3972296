/*
 * Wraps ProgramBasicInfo.PreRecorded's reader factory in a ResponseFieldMapper, so mapper-based
 * reading code can build a PreRecorded object from a ResponseReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ProgramBasicInfoPreRecordedMapper : ResponseFieldMapper<ProgramBasicInfo.PreRecorded> {
  override fun map(responseReader: ResponseReader): ProgramBasicInfo.PreRecorded =
      ProgramBasicInfo.PreRecorded.invoke(responseReader)
}
