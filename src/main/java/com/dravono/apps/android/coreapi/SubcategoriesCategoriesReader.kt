/*
 * Reads each element of a category list as an object, delegating its fields to
 * SubcategoriesCategoryReader through readObject.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object SubcategoriesCategoriesReader: Function1<ResponseReader.ListItemReader, ExhibitorQuery.Category> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.Category {
        return reader.readObject<ExhibitorQuery.Category>(SubcategoriesCategoryReader)
    }
}
