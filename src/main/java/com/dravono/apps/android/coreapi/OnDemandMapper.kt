/*
 * ResponseFieldMapper for ExhibitorQuery.OnDemand. Its map hands all field reading to
 * OnDemand.invoke with the given reader.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OnDemandMapper : ResponseFieldMapper<ExhibitorQuery.OnDemand> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.OnDemand =
        ExhibitorQuery.OnDemand.invoke(responseReader)
}
