/*
 * Builds a ProgramQuery.Field from a response reader; FieldListReader reuses it for each list
 * entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object FieldReader : Function1<ResponseReader,ProgramQuery.Field> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Field = ProgramQuery.Field(reader)
}
