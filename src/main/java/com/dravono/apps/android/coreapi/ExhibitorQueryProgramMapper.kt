/*
 * Exposes ExhibitorQuery.Program parsing as a ResponseFieldMapper, delegating each map call to
 * Program.invoke and returning the result as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQueryProgramMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Program.invoke(responseReader)
    }
}
