/*
 * Creates MeetingRepository instances from a CoreClient and a MeetingMapper: get() resolves both
 * stored providers at call time and hands them to newInstance, which constructs a fresh repository
 * on each call.
 */
package com.dravono.apps.core.data;

import api.CoreClient;

import meeting.MeetingMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiServiceFactory implements Factory<MeetingRepository> {
  private final Provider<CoreClient> clientProvider;

  private final Provider<MeetingMapper> converterProvider;

  public ApiServiceFactory(Provider<CoreClient> clientProvider,
      Provider<MeetingMapper> converterProvider) {
    this.clientProvider = clientProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public MeetingRepository get() {
    // The client is resolved before the mapper; if either provider throws, no repository is
    // created.
    return newInstance(clientProvider.get(), converterProvider.get());
  }

  public static ApiServiceFactory create(Provider<CoreClient> clientProvider,
      Provider<MeetingMapper> converterProvider) {
    return new ApiServiceFactory(clientProvider, converterProvider);
  }

  public static MeetingRepository newInstance(CoreClient client,
      MeetingMapper converter) {
    return new MeetingRepository(client, converter);
  }
}
