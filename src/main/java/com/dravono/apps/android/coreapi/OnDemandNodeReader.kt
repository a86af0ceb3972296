/*
 * Function object that reads one ExhibitorQuery.Node1 from a ResponseReader by delegating to
 * Node1.invoke. OnDemandNodesReader uses it for list elements.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnDemandNodeReader : Function1<ResponseReader,
        ExhibitorQuery.Node1> {
    override fun invoke(reader: ResponseReader): com.dravono.apps.android.coreapi.ExhibitorQuery.Node1
            = ExhibitorQuery.Node1.invoke(reader)
}
