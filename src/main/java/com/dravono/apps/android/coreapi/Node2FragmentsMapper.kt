/*
 * Exposes ExhibitorQuery.Node2.Fragments parsing as a ResponseFieldMapper: map passes the reader
 * unchanged to Fragments.invoke and returns what it builds.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Node2FragmentsMapper : ResponseFieldMapper<ExhibitorQuery.Node2.Fragments> {
    override fun map(responseReader: ResponseReader): ExhibitorQuery.Node2.Fragments =
        ExhibitorQuery.Node2.Fragments.invoke(responseReader)
}
