package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the fragment holder of Node; the fragment fields themselves are parsed by Fragments.
 */
class NodeFragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node.Fragments.invoke(responseReader)
}
