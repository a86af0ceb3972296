/*
 * Function value turning one ResponseReader object into an EventQuery.View through its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.View

internal val CONTENTSVIEWREADER: (ResponseReader) -> View = View.Companion::invoke
