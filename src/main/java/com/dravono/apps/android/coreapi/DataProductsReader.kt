/*
 * Singleton function that parses ExhibitorQuery.Products from a ResponseReader through the
 * Products invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataProductsReader : Function1<ResponseReader, ExhibitorQuery.Products> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Products =
      ExhibitorQuery.Products.invoke(reader)
}
