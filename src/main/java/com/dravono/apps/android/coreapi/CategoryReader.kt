/*
 * Builds a ProgramQuery.Category from a response reader; CategoryListReader reuses it for each
 * list entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object CategoryReader : Function1<ResponseReader,ProgramQuery.Category> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Category = ProgramQuery.Category(reader)
}
