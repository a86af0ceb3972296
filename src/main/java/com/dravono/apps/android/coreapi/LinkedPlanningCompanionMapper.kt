/*
 * Adapts LinkedPlanning to Apollo's ResponseFieldMapper; map passes the reader to the
 * LinkedPlanning companion invoke and returns the object it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LinkedPlanningCompanionMapper : ResponseFieldMapper<ProgramQuery.LinkedPlanning?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LinkedPlanning =
      ProgramQuery.LinkedPlanning.invoke(responseReader)
}
