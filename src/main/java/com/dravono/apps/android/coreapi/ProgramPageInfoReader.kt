/*
 * Wraps ExhibitorQuery.PageInfo.invoke as a function object so it can be passed as a reader
 * argument.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramPageInfoReader: Function1<ResponseReader, ExhibitorQuery.PageInfo> {
    override operator fun invoke(reader: ResponseReader): ExhibitorQuery.PageInfo {
        return ExhibitorQuery.PageInfo.invoke(reader)
    }
}
