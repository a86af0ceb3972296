package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a Contents fragment; builds a new value on each map call.
 */
class ContentsMapper : m<ExhibitorData.Contents> {
  override fun map(responseReader: o): ExhibitorData.Contents =
      ExhibitorData.Contents.invoke(responseReader)
}
