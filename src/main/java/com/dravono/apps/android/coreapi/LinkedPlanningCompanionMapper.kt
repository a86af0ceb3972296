package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts the companion invoke to the mapper interface; result is never null.
 */
public class LinkedPlanningCompanionMapper : ResponseFieldMapper<ProgramQuery.LinkedPlanning?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LinkedPlanning =
      ProgramQuery.LinkedPlanning.invoke(responseReader)
}
