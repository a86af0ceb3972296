package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Mapper for nullable ExhibitorMembers, delegating to ExhibitorMembers' invoke.
 */
class ExhibitorMembersMapper : ResponseFieldMapper<ExhibitorQuery.ExhibitorMembers?> {
  public override fun map(responseReader: ResponseReader): ExhibitorQuery.ExhibitorMembers? =
      ExhibitorQuery.ExhibitorMembers.invoke(responseReader)
}
