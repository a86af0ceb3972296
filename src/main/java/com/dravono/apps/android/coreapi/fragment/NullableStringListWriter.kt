/*
 * Writes each string of a list in order, with null entries passed on as null values; a null list
 * writes no items.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object NullableStringListWriter : Function2<List<String?>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<String?>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.let {
            for (listItem in it) {
                listItemWriter.writeString(listItem)
            }
        }
    }
}
