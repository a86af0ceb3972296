/*
 * Lets Apollo build the Fragments holder nested in LiveStream; map passes the reader unchanged to
 * that holder's companion invoke and returns its result directly.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

public class LiveStreamFragmentsCompanionMapper :
    ResponseFieldMapper<ProgramQuery.LiveStream.Fragments?> {
  public override fun map(responseReader: ResponseReader): ProgramQuery.LiveStream.Fragments =
      ProgramQuery.LiveStream.Fragments.invoke(responseReader)
}
