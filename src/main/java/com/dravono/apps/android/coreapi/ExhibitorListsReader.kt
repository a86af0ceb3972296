/*
 * Reads one entry of a list of exhibitor lists as a nested object, then passes it to
 * ExhibitorListReader to build that entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object ExhibitorListsReader : Function1<ResponseReader.ListItemReader,ProgramQuery.ExhibitorList> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.ExhibitorList = reader.readObject(ExhibitorListReader)
}
