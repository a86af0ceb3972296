/*
 * Lets Apollo build the Fragments holder nested in Field; map forwards the reader to that holder's
 * companion invoke and adds no reading of its own.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class FieldFragmentsCompanionMapper : ResponseFieldMapper<ProgramQuery.Field.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Field.Fragments =
      ProgramQuery.Field.Fragments.invoke(responseReader)
}
