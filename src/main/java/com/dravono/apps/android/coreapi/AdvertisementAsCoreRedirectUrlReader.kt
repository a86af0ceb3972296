/*
 * Exposes AsCore_RedirectUrlAdvertisement's companion invoke as a function value, so it can be
 * passed wherever a typed ResponseReader reader is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.AsCore_RedirectUrlAdvertisement

internal val ADVERTISEMENTASCORE_REDIRECTURLADVERTISEMENTREADER:
    (ResponseReader) -> AsCore_RedirectUrlAdvertisement = AsCore_RedirectUrlAdvertisement.Companion::invoke
