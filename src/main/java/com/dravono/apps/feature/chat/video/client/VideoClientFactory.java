/*
 * Implements Dagger's Factory through a single provider. create and the constructor store
 * protoDefaultsProvider, and get resolves it and routes the result through newInstance to the
 * monitor's constructor.
 */
package com.dravono.apps.feature.chat.video.client;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Despite its name, this produces AudioLevelMonitor instances built from ProtoDefaults.
 */
public final class VideoClientFactory implements Factory<AudioLevelMonitor> {
  private final Provider<ProtoDefaults> protoDefaultsProvider;

  public VideoClientFactory(Provider<ProtoDefaults> protoDefaultsProvider) {
    this.protoDefaultsProvider = protoDefaultsProvider;
  }

  public static VideoClientFactory create(Provider<ProtoDefaults> protoDefaultsProvider) {
    return new VideoClientFactory(protoDefaultsProvider);
  }

  public static AudioLevelMonitor newInstance(ProtoDefaults protoDefaults) {
    return new AudioLevelMonitor(protoDefaults);
  }

  @Override
  public AudioLevelMonitor get() {
    // No monitor is cached, so every get yields a distinct AudioLevelMonitor, even when
    // ProtoDefaults is shared.
    return newInstance(protoDefaultsProvider.get());
  }
}
