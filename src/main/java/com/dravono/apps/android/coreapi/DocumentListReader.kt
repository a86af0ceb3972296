/*
 * Reads one list entry as a nested object, then passes it to DocumentReader, which builds the
 * ProgramQuery.Document.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object DocumentListReader : Function1<ResponseReader.ListItemReader,ProgramQuery.Document> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.Document = reader.readObject(DocumentReader)
}
