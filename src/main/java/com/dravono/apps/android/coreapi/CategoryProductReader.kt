/*
 * Singleton function that parses one ExhibitorQuery.Product from a ResponseReader through the
 * Product invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryProductReader : Function1<ResponseReader, ExhibitorQuery.Product> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Product =
      ExhibitorQuery.Product.invoke(reader)
}
