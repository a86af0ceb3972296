/*
 * Reads one list element as an object, delegating its fields to COREEVENTSPONSORSBYCATEGORYREADER,
 * so it runs once per item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.SponsorsByCategory

internal val COREEVENTSPONSORSBYCATEGORYLISTREADER: (ResponseReader.ListItemReader) ->
    SponsorsByCategory = {
  it.readObject(COREEVENTSPONSORSBYCATEGORYREADER)
}
