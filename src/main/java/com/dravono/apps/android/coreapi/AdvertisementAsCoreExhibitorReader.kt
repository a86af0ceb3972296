/*
 * Exposes AsCore_ExhibitorAdvertisement's companion invoke as a plain function value, usable
 * wherever a (ResponseReader) -> AsCore_ExhibitorAdvertisement reader is expected.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.AsCore_ExhibitorAdvertisement

internal val ADVERTISEMENTASCORE_EXHIBITORADVERTISEMENTREADER:
    (ResponseReader) -> AsCore_ExhibitorAdvertisement = AsCore_ExhibitorAdvertisement.Companion::invoke
