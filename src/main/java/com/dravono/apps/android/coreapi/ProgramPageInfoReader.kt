package com.dravono.apps.android.coreapi

import preconditions.ResponseReader

/**
 * Function form of ExhibitorQuery.PageInfo parsing, for use as a nested object reader.
 */
internal object ProgramPageInfoReader: Function1<ResponseReader, ExhibitorQuery.PageInfo> {
    override operator fun invoke(reader: ResponseReader): ExhibitorQuery.PageInfo {
        return ExhibitorQuery.PageInfo.invoke(reader)
    }
}
