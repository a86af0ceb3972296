package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates to the companion invoke; never returns null despite the nullable type.
 */
public class LiveStreamCompanionMapper : ResponseFieldMapper<ProgramQuery.LiveStream?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LiveStream =
      ProgramQuery.LiveStream.invoke(responseReader)
}
