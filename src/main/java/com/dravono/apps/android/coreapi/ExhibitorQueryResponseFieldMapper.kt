package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Root mapper that turns the whole response into ExhibitorQuery.Data; the result is returned
 * untyped as Any?.
 */
class ExhibitorQueryResponseFieldMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Data.invoke(responseReader)
    }
}
