/*
 * Adapts ExhibitorQuery.Node1.Fragments parsing to the ResponseFieldMapper interface: map hands
 * the response reader straight to Fragments.invoke and returns its result.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node1FragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Node1.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node1.Fragments =
        ExhibitorQuery.Node1.Fragments.invoke(responseReader)
}
