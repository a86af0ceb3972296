/*
 * Reader for the Address type in the fragment package, not EventQuery.Address, built through its
 * companion invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.Address

internal val FRAGMENTADDRESSREADER: (ResponseReader) -> Address = Address.Companion::invoke
