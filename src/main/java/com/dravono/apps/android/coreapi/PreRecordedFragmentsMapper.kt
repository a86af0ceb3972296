/*
 * Gives Apollo a ResponseFieldMapper that builds the fragments attached to a PreRecorded result by
 * handing the reader to the constructor of ProgramQuery.PreRecorded.Fragments.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class PreRecordedFragmentsMapper : ResponseFieldMapper<ProgramQuery.PreRecorded.Fragments> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.PreRecorded.Fragments =
      ProgramQuery.PreRecorded.Fragments(responseReader)
}
