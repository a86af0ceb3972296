/*
 * Stateless singleton function that builds an AsCore_SelfUser from a ResponseReader, usable
 * wherever a reader lambda such as a readObject block is expected.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.AsCore_SelfUser

internal object CreatorAsCoreSelfUserReader : Function1<ResponseReader, AsCore_SelfUser> {
  @Override
  public override fun invoke(reader: ResponseReader): AsCore_SelfUser = AsCore_SelfUser.invoke(reader)
}
