/*
 * Builds an EventQuery.Exhibitor from a ResponseReader through its companion invoke, as a function
 * value.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Exhibitor

internal val ASCOREEXHIBITORADVERTISEMENTEXHIBITORREADER: (ResponseReader) -> Exhibitor =
    Exhibitor.Companion::invoke
