package com.dravono.apps.android.coreapi

import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.EventQuery.EmbeddedVideo

/**
 * Reads the EmbeddedVideo nested in a Banner by delegating to EmbeddedVideo.invoke.
 */
internal val BANNEREMBEDDEDVIDEOREADER: (ResponseReader) -> EmbeddedVideo = EmbeddedVideo::invoke
