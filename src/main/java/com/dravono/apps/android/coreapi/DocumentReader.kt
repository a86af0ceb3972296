package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reads one Document object; DocumentListReader reuses it for list elements.
 */
object DocumentReader : Function1<ResponseReader,ProgramQuery.Document> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Document = ProgramQuery.Document(reader)
}
