/*
 * Wraps ExhibitorQuery.Category.invoke as a function object so readObject can take it as a reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubcategoriesCategoryReader: Function1<ResponseReader, ExhibitorQuery.Category> {
    override operator fun invoke(reader: ResponseReader): ExhibitorQuery.Category {
        return ExhibitorQuery.Category.invoke(reader)
    }
}
