/*
 * Lets Apollo build the Fragments holder nested in ExhibitorList from a ResponseReader; map
 * forwards the reader unchanged to that holder's companion invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class ExhibitorListFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.ExhibitorList.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.ExhibitorList.Fragments =
      ProgramQuery.ExhibitorList.Fragments.invoke(responseReader)
}
