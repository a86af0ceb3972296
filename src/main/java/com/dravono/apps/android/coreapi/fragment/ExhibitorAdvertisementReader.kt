package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Single-object reader; list items reach it through ExhibitorAdvertisementsListReader.
 */
internal object ExhibitorAdvertisementReader : Function1<ResponseReader, ExhibitorData.Advertisement> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Advertisement {
          return ExhibitorData.Advertisement(reader)
    }

}
