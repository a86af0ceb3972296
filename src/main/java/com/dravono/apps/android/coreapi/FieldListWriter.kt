/*
 * Writes every Field in the list as a nested object via its own marshaller; a null list leaves the
 * list writer untouched.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FieldListWriter : Function2<List<EventPersonQuery.Field>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(list: List<EventPersonQuery.Field>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeObject(item.marshaller()) }
    }
}
