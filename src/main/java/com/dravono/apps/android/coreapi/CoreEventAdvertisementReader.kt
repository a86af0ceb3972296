/*
 * Function value that builds an EventQuery.Advertisement from a ResponseReader, delegating to its
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Advertisement

internal val COREEVENTADVERTISEMENTREADER: (ResponseReader) -> Advertisement = Advertisement.Companion::invoke
