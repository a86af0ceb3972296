/*
 * Reads one contact tag list item as an object, using AsCore_ConnectionContactTagReader to build
 * the Tag1.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object AsCore_ConnectionContactTagsReader : Function1<ResponseReader.ListItemReader, MyConnectionsQuery.Tag1> {
  override fun invoke(reader: ResponseReader.ListItemReader): MyConnectionsQuery.Tag1 =
      reader.readObject(AsCore_ConnectionContactTagReader)
}
