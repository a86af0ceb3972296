package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Function form of ProgramQueryOnDemandMapper; both build OnDemand the same way.
 */
object OnDemandReader : Function1<ResponseReader,ProgramQuery.OnDemand> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.OnDemand = ProgramQuery.OnDemand(reader)
}
