/*
 * Reads one advertisement list element by having the item reader open it as an object, then
 * letting ExhibitorAdvertisementReader build it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorAdvertisementsListReader : Function1<ResponseReader.ListItemReader, ExhibitorData.Advertisement> {
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.Advertisement {
          return reader.readObject(ExhibitorAdvertisementReader)
    }

}
