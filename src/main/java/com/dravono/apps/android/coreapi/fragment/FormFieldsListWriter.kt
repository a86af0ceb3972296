/*
 * Writes each form field of a list into a response list as its marshalled object, in list order; a
 * null list writes nothing.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseWriter

internal object FormFieldsListWriter : (List<FormFragment.FormField>?, ResponseWriter.ListItemWriter) -> Unit {
    override fun invoke(list: List<FormFragment.FormField>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { value ->
            listItemWriter.writeObject(value.marshaller())
        }
    }
}
