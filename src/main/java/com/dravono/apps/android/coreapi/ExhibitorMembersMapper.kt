/*
 * Wraps the ExhibitorQuery.ExhibitorMembers invoke factory as a ResponseFieldMapper, so the
 * members object is parsed from whatever ResponseReader the caller supplies.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorMembersMapper : ResponseFieldMapper<ExhibitorQuery.ExhibitorMembers?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.ExhibitorMembers? =
      ExhibitorQuery.ExhibitorMembers.invoke(responseReader)
}
