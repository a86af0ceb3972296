/*
 * Lets Apollo build the Fragments holder nested in Node; map forwards the reader to that holder's
 * companion invoke and returns whatever it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class NodeFragmentsCompanionMapper : ResponseFieldMapper<ProgramQuery.Node.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Node.Fragments =
      ProgramQuery.Node.Fragments.invoke(responseReader)
}
