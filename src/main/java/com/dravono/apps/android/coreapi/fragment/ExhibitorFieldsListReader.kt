/*
 * Reads one fields list element as a nested object and lets ExhibitorFieldReader construct the
 * ExhibitorData.Field from that object's reader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorFieldsListReader : Function1<ResponseReader.ListItemReader, ExhibitorData.Field> {
    override fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.Field {
          return reader.readObject(ExhibitorFieldReader)
    }

}
