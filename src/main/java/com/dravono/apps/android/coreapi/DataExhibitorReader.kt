/*
 * Singleton reader function that builds an ExhibitorQuery.Exhibitor from a ResponseReader through
 * the Exhibitor invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataExhibitorReader : Function1<ResponseReader, ExhibitorQuery.Exhibitor> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Exhibitor =
      ExhibitorQuery.Exhibitor.invoke(reader)
}
