/*
 * Wraps ExhibitorQuery.Node.Fragments parsing in a ResponseFieldMapper. Each map call forwards the
 * reader to Fragments.invoke and returns the parsed fragments.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeFragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Node.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node.Fragments =
        ExhibitorQuery.Node.Fragments.invoke(responseReader)
}
