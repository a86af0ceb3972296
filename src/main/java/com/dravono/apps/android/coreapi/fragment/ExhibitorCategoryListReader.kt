/*
 * Reads one element of a category list as a plain string through readString, with no nested object
 * around it.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorCategoryListReader : Function1<ResponseReader.ListItemReader, String> {
    override fun invoke(reader: ResponseReader.ListItemReader): String {
          return reader.readString()
    }

}
