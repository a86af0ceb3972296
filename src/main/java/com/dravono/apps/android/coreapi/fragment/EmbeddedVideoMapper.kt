package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for an EmbeddedVideo; builds a new value on each map call.
 */
class EmbeddedVideoMapper : m<ExhibitorData.EmbeddedVideo> {
  override fun map(responseReader: o): ExhibitorData.EmbeddedVideo =
      ExhibitorData.EmbeddedVideo.invoke(responseReader)
}
