package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class NodeMapper : ResponseFieldMapper<ExhibitorQuery.Node> {
    /**
     * Maps a response into ExhibitorQuery.Node by delegating to Node.invoke.
     */
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node =
        ExhibitorQuery.Node.invoke(responseReader)
}
