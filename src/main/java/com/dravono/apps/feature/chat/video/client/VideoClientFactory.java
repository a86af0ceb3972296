package com.dravono.apps.feature.chat.video.client;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this produces AudioLevelMonitor instances built from the helper.
 */
public final class VideoClientFactory implements Factory<AudioLevelMonitor> {
  private final Provider<ProtoDefaults> helperProvider;

  public VideoClientFactory(Provider<ProtoDefaults> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static VideoClientFactory create(Provider<ProtoDefaults> helperProvider) {
    return new VideoClientFactory(helperProvider);
  }

  public static AudioLevelMonitor newInstance(ProtoDefaults helper) {
    return new AudioLevelMonitor(helper);
  }

  @Override
  public AudioLevelMonitor get() {
    return newInstance(helperProvider.get());
  }
}
