/*
 * Reads one list entry as a nested object, then lets FieldReader build the ProgramQuery.Field from
 * it.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object FieldListReader : Function1<ResponseReader.ListItemReader,ProgramQuery.Field> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.Field = reader.readObject(FieldReader)
}
