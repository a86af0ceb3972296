package com.dravono.apps.android.coreapi.fragment

import preconditions.ResponseReader

/**
 * Builds the PublicPerson fragment from the current reader position.
 */
internal object PublicPersonReader : Function1<ResponseReader, PublicPerson> {
  override fun invoke(reader: ResponseReader): PublicPerson = PublicPerson(reader)
}
