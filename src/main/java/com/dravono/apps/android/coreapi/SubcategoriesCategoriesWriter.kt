/*
 * Writes a nullable list of categories, each through its own marshaller; a null list writes no
 * items at all.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object SubcategoriesCategoriesWriter: Function2<List<ExhibitorQuery.Category>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<ExhibitorQuery.Category>?, listItemWriter: ResponseWriter.ListItemWriter) {
        if (list != null) {
            for (item in list) {
                // Items are non-null, so the marshaller is called directly and no null entries are
                // written.
                listItemWriter.writeObject(item.marshaller())
            }
        }
    }
}
