/*
 * Function value that builds an EventQuery.EventPerson from a ResponseReader through its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.EventPerson

internal val COREEVENTEVENTPERSONREADER: (ResponseReader) -> EventPerson = EventPerson.Companion::invoke
