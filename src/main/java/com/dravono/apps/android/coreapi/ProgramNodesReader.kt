/*
 * Reads one list element as a Node by handing ProgramNodeReader to the list item reader's
 * readObject.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

internal object ProgramNodesReader: Function1<ResponseReader.ListItemReader, ExhibitorQuery.Node> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ExhibitorQuery.Node {
        return reader.readObject<ExhibitorQuery.Node>(ProgramNodeReader)
    }
}
