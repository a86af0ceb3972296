/*
 * Turns one documents list element into an ExhibitorData.Document by reading it as an object and
 * delegating construction to ExhibitorDocumentReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorDocumentsListReader : Function1<ResponseReader.ListItemReader, ExhibitorData.Document> {
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.Document {
          return reader.readObject(ExhibitorDocumentReader)
    }

}
