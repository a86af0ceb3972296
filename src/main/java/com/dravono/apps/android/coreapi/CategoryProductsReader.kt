/*
 * Reads one Product element of a list: the list item reader opens the element as an object, then
 * CategoryProductReader parses its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object CategoryProductsReader : Function1<ResponseReader.ListItemReader,
    ExhibitorQuery.Product> {
  public override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.Product =
      reader.readObject<ExhibitorQuery.Product>() { reader ->
    CategoryProductReader(reader)
  }
}
