package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the companion invoke to the mapper interface; result is never null.
 */
public class ExhibitorListCompanionMapper : ResponseFieldMapper<ProgramQuery.ExhibitorList?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.ExhibitorList =
      ProgramQuery.ExhibitorList.invoke(responseReader)
}
