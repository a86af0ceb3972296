/*
 * Function value that builds an EventQuery.EmbeddedVideo from a ResponseReader via its companion
 * invoke.
 */
package com.dravono.apps.android.coreapi

import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.EmbeddedVideo

internal val BANNEREMBEDDEDVIDEOREADER: (ResponseReader) -> EmbeddedVideo = EmbeddedVideo.Companion::invoke
