/*
 * Lets Apollo build the Fragments holder nested in ProgramQuery.Document; map hands the reader to
 * that holder's companion invoke without reading anything first.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class DocumentFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.Document.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.Document.Fragments =
      ProgramQuery.Document.Fragments.invoke(responseReader)
}
