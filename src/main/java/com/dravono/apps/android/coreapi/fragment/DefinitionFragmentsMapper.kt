/*
 * Maps a reader to the Fragments type nested in FormFragment.Definition by delegating to its
 * invoke, behind Apollo's ResponseFieldMapper interface.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.dravono.apps.android.coreapi.fragment.FormFragment.Definition.Fragments

class DefinitionFragmentsMapper : ResponseFieldMapper<Fragments> {
  @Override
  public override fun map(responseReader: ResponseReader): Fragments = Fragments.invoke(responseReader)
}
