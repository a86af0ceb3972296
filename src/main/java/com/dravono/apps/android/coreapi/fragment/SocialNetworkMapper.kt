package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a SocialNetwork; builds a new value on each map call.
 */
class SocialNetworkMapper : m<ExhibitorData.SocialNetwork> {
  override fun map(responseReader: o): ExhibitorData.SocialNetwork =
      ExhibitorData.SocialNetwork.invoke(responseReader)
}
