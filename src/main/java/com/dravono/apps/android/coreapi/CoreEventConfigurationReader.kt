/*
 * Function value that builds an EventQuery.Configuration from a ResponseReader, delegating to its
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Configuration

internal val COREEVENTCONFIGURATIONREADER: (ResponseReader) -> Configuration = Configuration.Companion::invoke
