/*
 * Builds one ExhibitorData.Field from a reader, and ExhibitorFieldsListReader delegates to it for
 * each element of a field list.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorFieldReader : Function1<ResponseReader, ExhibitorData.Field> {
    override fun invoke(reader: ResponseReader): ExhibitorData.Field {
          return ExhibitorData.Field(reader)
    }

}
