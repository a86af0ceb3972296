package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of an EmbeddedVideo, not its plain fields.
 */
class EmbeddedVideoFragmentsMapper : m<ExhibitorData.EmbeddedVideo.Fragments> {
  override fun map(responseReader: o): ExhibitorData.EmbeddedVideo.Fragments =
      ExhibitorData.EmbeddedVideo.Fragments.invoke(responseReader)
}
