/*
 * Function object that builds ExhibitorData.SocialNetwork from an object-level reader, with no
 * list-item step in between.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object SocialNetworkReader : Function1<ResponseReader, ExhibitorData.SocialNetwork> {
  override operator fun invoke(reader: ResponseReader): ExhibitorData.SocialNetwork =
      ExhibitorData.SocialNetwork.invoke(reader)
}
