package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader

/**
 * Maps the fragment holder of Node1, delegating field parsing to Node1.Fragments.
 */
class Node1FragmentsFieldMapper : ResponseFieldMapper<GeneralInfoQuery.Node1.Fragments> {
  override fun map(responseReader: ResponseReader) = GeneralInfoQuery.Node1.Fragments.invoke(responseReader)
}
