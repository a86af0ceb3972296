/*
 * Builds one ExhibitorData.Document from a reader, and ExhibitorDocumentsListReader invokes it
 * once for each document list item.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorDocumentReader : Function1<ResponseReader, ExhibitorData.Document> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Document {
          return ExhibitorData.Document(reader)
    }

}
