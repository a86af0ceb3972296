package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

internal object ExhibitorFieldsListReader : Function1<ResponseReader.ListItemReader, ExhibitorData.Field> {
    /**
     * Each list element is an object, so readObject delegates to ExhibitorFieldReader for every
     * entry.
     */
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.Field {
          return reader.readObject(ExhibitorFieldReader)
    }

}
