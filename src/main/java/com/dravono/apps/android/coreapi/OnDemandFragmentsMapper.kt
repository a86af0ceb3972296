/*
 * Gives Apollo a ResponseFieldMapper that builds the fragments attached to an OnDemand result by
 * handing the reader to the constructor of ProgramQuery.OnDemand.Fragments.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class OnDemandFragmentsMapper : ResponseFieldMapper<ProgramQuery.OnDemand.Fragments> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.OnDemand.Fragments =
      ProgramQuery.OnDemand.Fragments(responseReader)
}
