/*
 * Reads one entry of a list of linked plannings as a nested object, then passes it to
 * LinkedPlanningReader to build it.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object LinkedPlanningListReader : Function1<ResponseReader.ListItemReader,ProgramQuery.LinkedPlanning> {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProgramQuery.LinkedPlanning = reader.readObject(LinkedPlanningReader)
}
