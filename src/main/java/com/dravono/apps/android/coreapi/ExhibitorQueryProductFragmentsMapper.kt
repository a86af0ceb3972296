/*
 * Adapts ExhibitorQuery.Product.Fragments to Apollo's ResponseFieldMapper: map hands the reader to
 * its invoke and returns that result as Any?.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class ExhibitorQueryProductFragmentsMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Product.Fragments.invoke(responseReader)
    }
}
