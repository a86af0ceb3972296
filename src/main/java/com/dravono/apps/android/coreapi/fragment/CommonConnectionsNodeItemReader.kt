/*
 * Reads one list element as an object and hands its fields to CommonConnectionsNodeReader to build
 * a PublicUser.Node.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

internal object CommonConnectionsNodeItemReader : Function1<ListItemReader, PublicUser.Node> {
  override fun invoke(reader: ListItemReader): PublicUser.Node =
      reader.readObject(CommonConnectionsNodeReader)
}
