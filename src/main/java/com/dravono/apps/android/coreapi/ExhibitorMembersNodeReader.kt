/*
 * Singleton function that parses one ExhibitorQuery.Node2 from a ResponseReader through the Node2
 * invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorMembersNodeReader : Function1<ResponseReader, ExhibitorQuery.Node2> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.Node2 =
      ExhibitorQuery.Node2.invoke(reader)
}
