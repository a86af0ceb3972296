/*
 * Supplies the video view model declared as this factory's type, each built around a
 * VideoCallClient taken from clientProvider. The factory name does not describe what it returns.
 */
package com.dravono.apps.feature.chat.video;

import com.dravono.apps.feature.chat.video.client.VideoCallClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoProviderFactory implements Factory<VonageVideoViewModel> {
  private final Provider<VideoCallClient> clientProvider;

  public VideoProviderFactory(Provider<VideoCallClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  public static VideoProviderFactory create(Provider<VideoCallClient> clientProvider) {
    return new VideoProviderFactory(clientProvider);
  }

  public static VonageVideoViewModel newInstance(VideoCallClient client) {
    return new VonageVideoViewModel(client);
  }

  @Override
  public VonageVideoViewModel get() {
    // clientProvider is asked on every call. With an unscoped binding, each view model would get
    // its own client.
    return newInstance(clientProvider.get());
  }
}
