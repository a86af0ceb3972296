/*
 * Singleton function that builds the ExhibitorData fragment from a ResponseReader by delegating to
 * that fragment's invoke factory, for use wherever a reader lambda is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorFragmentsExhibitorDataReader : Function1<ResponseReader,
    com.dravono.apps.android.coreapi.fragment.ExhibitorData> {
  public override fun invoke(reader: ResponseReader):
      com.dravono.apps.android.coreapi.fragment.ExhibitorData =
      com.dravono.apps.android.coreapi.fragment.ExhibitorData.invoke(reader)
}
