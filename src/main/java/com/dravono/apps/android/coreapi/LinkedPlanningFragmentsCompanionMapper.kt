/*
 * Lets Apollo build the Fragments holder nested in LinkedPlanning from a ResponseReader; map
 * delegates to that holder's companion invoke, which does all the field reading.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LinkedPlanningFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.LinkedPlanning.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LinkedPlanning.Fragments =
      ProgramQuery.LinkedPlanning.Fragments.invoke(responseReader)
}
