/*
 * Constructs a Node from a reader; UpcomingNodesReader uses it for each list item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object UpcomingNodeReader : Function1<ResponseReader, GeneralInfoQuery.Node> {

    override operator fun invoke(reader: ResponseReader): GeneralInfoQuery.Node {
        // The result is non-null; the list reader handles null items.
        return GeneralInfoQuery.Node(reader)
    }

}
