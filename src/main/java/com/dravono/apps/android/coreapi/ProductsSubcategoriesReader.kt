/*
 * Wraps ExhibitorQuery.Subcategories.invoke as a function object so it can be handed to calls
 * expecting a reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductsSubcategoriesReader: Function1<ResponseReader, ExhibitorQuery.Subcategories> {
    override operator fun invoke(reader: ResponseReader): ExhibitorQuery.Subcategories {
        return ExhibitorQuery.Subcategories.invoke(reader)
    }
}
