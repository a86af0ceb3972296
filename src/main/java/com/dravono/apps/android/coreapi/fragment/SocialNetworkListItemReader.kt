/*
 * Reads one list element as a nested object and builds an ExhibitorData.SocialNetwork from it, the
 * list counterpart of SocialNetworkReader.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader
import kotlin.jvm.functions.Function1

internal object SocialNetworkListItemReader :
    Function1<ResponseReader.ListItemReader, ExhibitorData.SocialNetwork> {
  override operator fun invoke(reader: ResponseReader.ListItemReader): ExhibitorData.SocialNetwork =
      reader.readObject { ExhibitorData.SocialNetwork.invoke(it) }
}
