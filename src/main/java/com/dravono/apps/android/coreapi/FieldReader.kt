package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Reads one Field object; FieldListReader reuses it for list elements.
 */
object FieldReader : Function1<ResponseReader,ProgramQuery.Field> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.Field = ProgramQuery.Field(reader)
}
