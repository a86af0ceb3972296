/*
 * Builds a ProgramQuery.PreRecorded through Apollo's ResponseFieldMapper interface, with the same
 * constructor call that PreRecordedReader makes as a function.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PreRecordedMapper : ResponseFieldMapper<ProgramQuery.PreRecorded> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.PreRecorded =
      ProgramQuery.PreRecorded(responseReader)
}
