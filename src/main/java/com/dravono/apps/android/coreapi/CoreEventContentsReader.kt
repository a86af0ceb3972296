/*
 * Function value that builds an EventQuery.Contents from a ResponseReader through its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.Contents

internal val COREEVENTCONTENTSREADER: (ResponseReader) -> Contents = Contents.Companion::invoke
