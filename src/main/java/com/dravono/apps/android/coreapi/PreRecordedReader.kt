package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Function form of PreRecordedMapper; both build PreRecorded the same way.
 */
object PreRecordedReader : Function1<ResponseReader,ProgramQuery.PreRecorded> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.PreRecorded = ProgramQuery.PreRecorded(reader)
}
