/*
 * Maps a whole ExhibitorQuery response by delegating to ExhibitorQuery.Data.invoke, returning the
 * parsed data through the untyped ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQueryResponseFieldMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Data.invoke(responseReader)
    }
}
