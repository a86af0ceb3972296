package com.dravono.apps.feature.chat.video.client;

import util.ProtoDefaults;

import oc.e_2;

import wd.a_2;

/**
 * Despite its name, this produces AudioLevelMonitor instances built from the helper.
 */
public final class VideoClientFactory implements e_2<AudioLevelMonitor> {
  private final a_2<ProtoDefaults> helperProvider;

  public VideoClientFactory(a_2<ProtoDefaults> helperProvider) {
    this.helperProvider = helperProvider;
  }

  public static VideoClientFactory create(a_2<ProtoDefaults> helperProvider) {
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
