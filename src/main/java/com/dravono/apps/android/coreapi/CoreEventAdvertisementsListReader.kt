/*
 * Reads one list element as an object and delegates its fields to COREEVENTADVERTISEMENTREADER, so
 * it runs once per item.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Advertisement

internal val COREEVENTADVERTISEMENTSLISTREADER: (ResponseReader.ListItemReader) -> Advertisement =
    {
  it.readObject(COREEVENTADVERTISEMENTREADER)
}
