/*
 * Reads one upcoming list item by handing its nested reader to UpcomingNodeReader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object UpcomingNodesReader : Function1<ResponseReader.ListItemReader, GeneralInfoQuery.Node?> {

    override operator fun invoke(reader: ResponseReader.ListItemReader): GeneralInfoQuery.Node? {
        // Invoked once for each element while the list field is read.
        return reader.readObject(UpcomingNodeReader)
    }

}
