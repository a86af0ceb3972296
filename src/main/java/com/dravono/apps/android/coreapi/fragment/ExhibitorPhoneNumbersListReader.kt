/*
 * Reads one phone-number list element by opening it as an object with readObject and delegating
 * construction to ExhibitorPhoneNumberReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorPhoneNumbersListReader : Function1<ResponseReader.ListItemReader, ExhibitorData.PhoneNumber> {
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.PhoneNumber {
          return reader.readObject(ExhibitorPhoneNumberReader)
    }

}
