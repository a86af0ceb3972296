/*
 * Reads a single list element as an object, leaving field parsing to CONTENTSVIEWREADER, so it
 * runs once per item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.View

internal val CONTENTSVIEWSLISTREADER: (ResponseReader.ListItemReader) -> View = {
    it.readObject(CONTENTSVIEWREADER)
}
