package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Delegates to the companion invoke; never returns null despite the nullable type.
 */
public class DocumentCompanionMapper : ResponseFieldMapper<ProgramQuery.Document?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Document =
      ProgramQuery.Document.invoke(responseReader)
}
