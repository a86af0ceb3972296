package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Mapper entry point for a Document; builds a new value on each map call.
 */
class DocumentMapper : m<ExhibitorData.Document> {
  override fun map(responseReader: o): ExhibitorData.Document =
      ExhibitorData.Document.invoke(responseReader)
}
