/*
 * Reads one user tag list item as an object, using AsCore_ConnectionUserTagReader to build the
 * Tag.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object AsCore_ConnectionUserTagsReader : Function1<ResponseReader.ListItemReader, MyConnectionsQuery.Tag> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyConnectionsQuery.Tag =
      reader.readObject(AsCore_ConnectionUserTagReader)
}
