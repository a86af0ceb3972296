package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Single-object reader; list items reach it through ExhibitorFieldsListReader.
 */
internal object ExhibitorFieldReader : Function1<ResponseReader, ExhibitorData.Field> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Field {
          return ExhibitorData.Field(reader)
    }

}
