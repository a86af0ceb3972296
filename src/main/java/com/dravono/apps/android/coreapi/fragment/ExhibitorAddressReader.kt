/*
 * Stateless function object that creates an ExhibitorData.Address from the reader it receives, in
 * function form rather than mapper form.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorAddressReader : Function1<ResponseReader, ExhibitorData.Address> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Address {
          return ExhibitorData.Address(reader)
    }

}
