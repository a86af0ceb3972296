/*
 * Reads one Node2 list element: the list item reader opens the element as an object, and
 * ExhibitorMembersNodeReader then parses its fields.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorMembersNodesReader : Function1<ResponseReader.ListItemReader,
    ExhibitorQuery.Node2> {
  public override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.Node2 =
      reader.readObject<ExhibitorQuery.Node2>() { reader ->
    ExhibitorMembersNodeReader(reader)
  }
}
