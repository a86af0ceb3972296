/*
 * Reads one list element as an ExhibitorQuery.Node1: it asks the list item reader for an object
 * and parses that object with OnDemandNodeReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object OnDemandNodesReader : Function1<ResponseReader.ListItemReader,
        ExhibitorQuery.Node1> {
    override fun invoke(reader: ResponseReader.ListItemReader): com.dravono.apps.android.coreapi.ExhibitorQuery.Node1
            = reader.readObject(OnDemandNodeReader)
}
