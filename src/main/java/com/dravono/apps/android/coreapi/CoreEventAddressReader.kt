/*
 * Function value that builds an EventQuery.Address from a ResponseReader through its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Address

internal val COREEVENTADDRESSREADER: (ResponseReader) -> Address = Address.Companion::invoke
