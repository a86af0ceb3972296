/*
 * Lets Apollo parse an EventQuery.Address by passing the ResponseReader straight to the companion
 * invoke; the mapper has no fields, so it keeps no state between calls.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Address

class AddressMapper : ResponseFieldMapper<Address> {
  override fun map(responseReader: ResponseReader): Address = Address.invoke(responseReader)
}
