/*
 * Singleton reader function that parses ExhibitorQuery.ExhibitorMembers from a ResponseReader by
 * delegating to that type's invoke factory.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object DataExhibitorMembersReader : Function1<ResponseReader,
    ExhibitorQuery.ExhibitorMembers> {
  public override fun invoke(reader: ResponseReader): ExhibitorQuery.ExhibitorMembers =
      ExhibitorQuery.ExhibitorMembers.invoke(reader)
}
