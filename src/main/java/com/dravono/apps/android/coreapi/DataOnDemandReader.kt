/*
 * Singleton function that parses an ExhibitorQuery.OnDemand from a ResponseReader through its
 * invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataOnDemandReader : Function1<ResponseReader, ExhibitorQuery.OnDemand> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.OnDemand =
      ExhibitorQuery.OnDemand.invoke(reader)
}
