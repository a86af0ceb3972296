package com.dravono.apps.core.data;

import api.CoreClient;

import meeting.MeetingMapper;

import oc.e_2;

import wd.a_2;

/**
 * Builds a MeetingRepository from a client provider and a mapper provider. Each get() returns a
 * new repository.
 */
public final class ApiServiceFactory implements e_2<MeetingRepository> {
  private final a_2<CoreClient> clientProvider;

  private final a_2<MeetingMapper> dependencyProvider;

  public ApiServiceFactory(a_2<CoreClient> clientProvider,
      a_2<MeetingMapper> dependencyProvider) {
    this.clientProvider = clientProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public MeetingRepository get() {
    // Both providers are resolved on every call, so their own scoping decides whether instances
    // are shared.
    return newInstance(clientProvider.get(), dependencyProvider.get());
  }

  public static ApiServiceFactory create(a_2<CoreClient> clientProvider,
      a_2<MeetingMapper> dependencyProvider) {
    return new ApiServiceFactory(clientProvider, dependencyProvider);
  }

  public static MeetingRepository newInstance(CoreClient client,
      MeetingMapper dependency) {
    return new MeetingRepository(client, dependency);
  }
}
