/*
 * Builds a ProgramQuery.PreRecorded from a response reader as a function value, the same way
 * PreRecordedMapper does.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object PreRecordedReader : Function1<ResponseReader,ProgramQuery.PreRecorded> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.PreRecorded = ProgramQuery.PreRecorded(reader)
}
