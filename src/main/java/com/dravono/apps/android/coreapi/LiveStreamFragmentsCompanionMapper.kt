package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Reads the fragment spreads of a live stream; map always returns a non-null value.
 */
public class LiveStreamFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.LiveStream.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LiveStream.Fragments =
      ProgramQuery.LiveStream.Fragments.invoke(responseReader)
}
