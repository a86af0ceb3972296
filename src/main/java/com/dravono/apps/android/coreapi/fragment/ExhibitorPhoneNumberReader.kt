package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Single-object reader; list items reach it through ExhibitorPhoneNumbersListReader.
 */
internal object ExhibitorPhoneNumberReader : Function1<ResponseReader, ExhibitorData.PhoneNumber> {
    override fun invoke(reader: ResponseReader): ExhibitorData.PhoneNumber {
          return ExhibitorData.PhoneNumber(reader)
    }

}
