package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Adapts ExhibitorQuery.Product.Fragments parsing to ResponseFieldMapper; callers must cast the
 * untyped result back.
 */
class ExhibitorQueryProductFragmentsMapper: ResponseFieldMapper<Any?> {
    override fun map(responseReader: ResponseReader): Any? {
        return ExhibitorQuery.Product.Fragments.invoke(responseReader)
    }
}
