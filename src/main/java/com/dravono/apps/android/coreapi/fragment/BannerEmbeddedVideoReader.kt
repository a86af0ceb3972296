/*
 * Stateless function object that builds an ExhibitorData.EmbeddedVideo by handing the reader it
 * receives to that constructor.
 */
package com.dravono.apps.android.coreapi.fragment

import com.apollographql.apollo.api.internal.ResponseReader

internal object BannerEmbeddedVideoReader : Function1<ResponseReader, ExhibitorData.EmbeddedVideo> {
    override fun invoke(reader: ResponseReader): ExhibitorData.EmbeddedVideo {
          return ExhibitorData.EmbeddedVideo(reader)
    }

}
