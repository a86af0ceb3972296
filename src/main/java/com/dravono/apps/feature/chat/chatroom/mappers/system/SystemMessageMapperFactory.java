/*
 * Produces SystemMessageMapper objects for Dagger. The two stored providers yield a SessionManager
 * and Android Resources, which get forwards to newInstance and from there to the mapper's
 * constructor. Nothing is cached, so each get builds a new mapper.
 */
package com.dravono.apps.feature.chat.chatroom.mappers.system;

import android.content.res.Resources;

import com.dravono.apps.data.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SystemMessageMapperFactory implements Factory<SystemMessageMapper> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Resources> resourcesProvider;

  public SystemMessageMapperFactory(Provider<SessionManager> sessionManagerProvider,
      Provider<Resources> resourcesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static SystemMessageMapperFactory create(Provider<SessionManager> sessionManagerProvider,
      Provider<Resources> resourcesProvider) {
    return new SystemMessageMapperFactory(sessionManagerProvider, resourcesProvider);
  }

  public static SystemMessageMapper newInstance(SessionManager sessionManager, Resources res) {
    return new SystemMessageMapper(sessionManager, res);
  }

  @Override
  public SystemMessageMapper get() {
    // The session manager is resolved before the resources, following Java's left-to-right
    // argument evaluation. Each call asks both providers afresh.
    return newInstance(sessionManagerProvider.get(), resourcesProvider.get());
  }
}
