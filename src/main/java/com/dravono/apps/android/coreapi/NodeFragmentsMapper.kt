package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

class NodeFragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Node.Fragments> {
    /**
     * Maps the fragments of Node by delegating to Node.Fragments.invoke unchanged.
     */
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node.Fragments =
        ExhibitorQuery.Node.Fragments.invoke(responseReader)
}
