/*
 * Exposes Address fragment parsing as a stateless Function1 object that hands the given
 * ResponseReader straight to Address.invoke.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.fragment.Address
import com.apollographql.apollo.api.internal.ResponseReader

private object EventPersonQueryAddressFragmentsCompanionInvoke1Address1 : Function1<ResponseReader, Address> {
  override fun invoke(reader: ResponseReader): Address = Address.invoke(reader)
}
