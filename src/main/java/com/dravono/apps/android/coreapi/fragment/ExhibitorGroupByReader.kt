/*
 * Stateless function object that builds an ExhibitorData.GroupBy by passing its reader argument
 * directly to the GroupBy constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object ExhibitorGroupByReader : Function1<ResponseReader, ExhibitorData.GroupBy> {
    override fun invoke(reader: ResponseReader): ExhibitorData.GroupBy {
          return ExhibitorData.GroupBy(reader)
    }

}
