package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the standalone Address fragment, not ExhibitorData.Address
internal object AddressFragmentsAddressReader : Function1<ResponseReader, Address> {
    /**
     * Yields the top-level Address type, so its result cannot stand in for ExhibitorData.Address.
     */
    override fun invoke(reader: ResponseReader): Address {
          return Address(reader)
    }

}
