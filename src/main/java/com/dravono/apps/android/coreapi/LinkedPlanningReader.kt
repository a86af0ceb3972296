/*
 * Builds a ProgramQuery.LinkedPlanning from a response reader; LinkedPlanningListReader calls it
 * once per list entry.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader

object LinkedPlanningReader : Function1<ResponseReader,ProgramQuery.LinkedPlanning> {
    override operator fun invoke(reader: ResponseReader): ProgramQuery.LinkedPlanning = ProgramQuery.LinkedPlanning(reader)
}
