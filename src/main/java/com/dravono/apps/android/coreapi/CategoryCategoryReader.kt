/*
 * Singleton reader function that builds an ExhibitorQuery.Category1 from a ResponseReader through
 * that type's invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryCategoryReader : Function1<ResponseReader, ExhibitorQuery.Category1> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Category1 =
      ExhibitorQuery.Category1.invoke(reader)
}
