/*
 * Function value that builds an EventQuery.SponsorsByCategory from a ResponseReader, delegating to
 * its companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.SponsorsByCategory

internal val COREEVENTSPONSORSBYCATEGORYREADER: (ResponseReader) -> SponsorsByCategory =
    SponsorsByCategory.Companion::invoke
