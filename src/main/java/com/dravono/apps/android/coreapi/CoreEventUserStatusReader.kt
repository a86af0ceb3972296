/*
 * Function value that builds an EventQuery.UserStatus from a ResponseReader through its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.UserStatus

internal val COREEVENTUSERSTATUSREADER: (ResponseReader) -> UserStatus = UserStatus.Companion::invoke
