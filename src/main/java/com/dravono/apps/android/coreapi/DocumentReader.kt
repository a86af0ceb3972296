/*
 * Builds a ProgramQuery.Document from a response reader; DocumentListReader reuses it for each
 * list entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object DocumentReader : Function1<ResponseReader,ProgramQuery.Document> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Document = ProgramQuery.Document(reader)
}
