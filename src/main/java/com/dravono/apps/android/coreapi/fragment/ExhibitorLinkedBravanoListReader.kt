/*
 * Reads each linked-exhibitor list element with readObject, so the element's own reader reaches
 * ExhibitorLinkedExhibitorReader, which then builds the ExhibitorData.LinkedExhibitor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorLinkedBravanoListReader : Function1<ResponseReader.ListItemReader,
    ExhibitorData.LinkedExhibitor> {
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.LinkedExhibitor {
          return reader.readObject(ExhibitorLinkedExhibitorReader)
    }

}
