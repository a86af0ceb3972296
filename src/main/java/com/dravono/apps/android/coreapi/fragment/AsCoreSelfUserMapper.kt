/*
 * Exposes AsCore_SelfUser.invoke through Apollo's ResponseFieldMapper interface; map passes its
 * reader straight through and returns whatever invoke builds, adding no logic of its own.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.AsCore_SelfUser

class AsCoreSelfUserMapper : ResponseFieldMapper<AsCore_SelfUser> {
  @Override
  public override fun map(responseReader: ResponseReader): AsCore_SelfUser =
      AsCore_SelfUser.invoke(responseReader)
}
