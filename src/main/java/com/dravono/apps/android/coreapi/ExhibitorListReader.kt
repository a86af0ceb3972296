/*
 * Builds a single ProgramQuery.ExhibitorList from a response reader; ExhibitorListsReader calls it
 * once per list entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object ExhibitorListReader : Function1<ResponseReader,ProgramQuery.ExhibitorList> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.ExhibitorList = ProgramQuery.ExhibitorList(reader)
}
