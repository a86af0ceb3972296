package com.dravono.apps.android.coreapi.fragment

import preconditions.m
import preconditions.o

/**
 * Maps only the fragment spreads of a Document, not its plain fields.
 */
class DocumentFragmentsMapper : m<ExhibitorData.Document.Fragments> {
  override fun map(responseReader: o): ExhibitorData.Document.Fragments =
      ExhibitorData.Document.Fragments.invoke(responseReader)
}
