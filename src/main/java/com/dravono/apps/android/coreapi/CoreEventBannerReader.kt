/*
 * Function value that builds an EventQuery.Banner from a ResponseReader via its companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Banner

internal val COREEVENTBANNERREADER: (ResponseReader) -> Banner = Banner.Companion::invoke
