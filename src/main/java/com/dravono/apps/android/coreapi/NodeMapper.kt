/*
 * ResponseFieldMapper for ExhibitorQuery.Node. Its map returns the object that Node.invoke reads
 * from the supplied response reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class NodeMapper : ResponseFieldMapper<ExhibitorQuery.Node> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node =
        ExhibitorQuery.Node.invoke(responseReader)
}
