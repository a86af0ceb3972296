/*
 * Reads a single list item as a Node object, with NodeReader parsing its fields; the declared
 * result may be null.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object NodesReader : Function1<ResponseReader.ListItemReader, BravanoListQuery.Node?> {
  override fun invoke(reader: ResponseReader.ListItemReader): BravanoListQuery.Node? =
      reader.readObject<BravanoListQuery.Node>(NodeReader)
}
