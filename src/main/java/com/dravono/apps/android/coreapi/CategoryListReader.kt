/*
 * Reads one list entry as a nested object, then passes it to CategoryReader, which builds the
 * ProgramQuery.Category.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryListReader : Function1<ResponseReader.ListItemReader,ProgramQuery.Category> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.Category = reader.readObject(CategoryReader)
}
