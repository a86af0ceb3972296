/*
 * Builds one ExhibitorData.Advertisement from a reader, and ExhibitorAdvertisementsListReader
 * calls it for each advertisement list item.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorAdvertisementReader : Function1<ResponseReader, ExhibitorData.Advertisement> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Advertisement {
          return ExhibitorData.Advertisement(reader)
    }

}
