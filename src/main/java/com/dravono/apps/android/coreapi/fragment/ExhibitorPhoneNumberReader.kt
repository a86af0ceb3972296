/*
 * Builds one ExhibitorData.PhoneNumber from a reader, and ExhibitorPhoneNumbersListReader calls it
 * for every element of a phone-number list.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorPhoneNumberReader : Function1<ResponseReader, ExhibitorData.PhoneNumber> {
    override fun invoke(reader: ResponseReader): ExhibitorData.PhoneNumber {
          return ExhibitorData.PhoneNumber(reader)
    }

}
