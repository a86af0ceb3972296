/*
 * Writes each reply of a list into a response list as its marshalled object, in list order; a null
 * list writes nothing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object RepliesListWriter : (List<FormFragment.Reply>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<FormFragment.Reply>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
        }
    }
}
