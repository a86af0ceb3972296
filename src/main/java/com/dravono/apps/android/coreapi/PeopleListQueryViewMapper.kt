package com.dravono.apps.android.coreapi

import preconditions.ResponseFieldMapper
import preconditions.ResponseReader
import com.dravono.apps.android.coreapi.PeopleListQuery.View

/**
 * Adapter exposing View's own reader through ResponseFieldMapper; parsing lives in View.invoke.
 */
class PeopleListQueryViewMapper : ResponseFieldMapper<View> {
  override fun map(responseReader: ResponseReader): View = View.invoke(responseReader)
}
