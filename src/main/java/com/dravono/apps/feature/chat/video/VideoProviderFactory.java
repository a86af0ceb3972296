package com.dravono.apps.feature.chat.video;

import com.dravono.apps.feature.chat.video.client.VideoCallClient;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new VonageVideoViewModel on each get(), wrapping the VideoCallClient from the provider.
 */
public final class VideoProviderFactory implements e_2<VonageVideoViewModel> {
  private final a_2<VideoCallClient> clientProvider;

  public VideoProviderFactory(a_2<VideoCallClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static VideoProviderFactory create(a_2<VideoCallClient> clientProvider) {
    return new VideoProviderFactory(clientProvider);
  }

  public static VonageVideoViewModel newInstance(VideoCallClient client) {
    return new VonageVideoViewModel(client);
  }

  @Override
  public VonageVideoViewModel get() {
    return newInstance(clientProvider.get());
  }
}
