/*
 * Adapts the nested Fragments type of EventQuery.Address to Apollo's ResponseFieldMapper interface
 * by handing each ResponseReader to its companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Address.Fragments

class AddressFragmentsMapper : ResponseFieldMapper<Fragments> {
  override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
}
