/*
 * Writes each language enum as its rawValue string in list order, so the written form is the raw
 * value and not the enum name; a null list makes no writer calls.
 */
package com.dravono.apps.android.coreapi

import com.dravono.apps.android.coreapi.type.Core_LanguageEnum
import com.apollographql.apollo.api.internal.ResponseWriter

internal object CoreEventLanguagesWriter : Function2<List<Core_LanguageEnum>?, ResponseWriter.ListItemWriter, Unit>
{
    override fun invoke(list: List<Core_LanguageEnum>?, listItemWriter: ResponseWriter.ListItemWriter) {
        list?.forEach { item -> listItemWriter.writeString(item.rawValue) }
    }
}
