package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Single-object reader; list items reach it through ExhibitorLinkedBravanoListReader for each
 * entry.
 */
internal object ExhibitorLinkedExhibitorReader : Function1<ResponseReader, ExhibitorData.LinkedExhibitor> {
    override fun invoke(reader: ResponseReader): ExhibitorData.LinkedExhibitor {
          return ExhibitorData.LinkedExhibitor(reader)
    }

}
