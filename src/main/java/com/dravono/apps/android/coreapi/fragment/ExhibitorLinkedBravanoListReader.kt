package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

internal object ExhibitorLinkedBravanoListReader : Function1<ResponseReader.ListItemReader,
    ExhibitorData.LinkedExhibitor> {
    /**
     * Each list element is an object, so readObject delegates to the single linked exhibitor
     * reader.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.LinkedExhibitor {
          return reader.readObject(ExhibitorLinkedExhibitorReader)
    }

}
