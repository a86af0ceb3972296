package com.dravono.apps.feature.chat.chatroom.mappers.system;

import android.content.res.Resources;

import com.dravono.apps.data.SessionManager;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new SystemMessageMapper on every get(), from a session manager and Android Resources.
 */
public final class SystemMessageMapperFactory implements e_2<SystemMessageMapper> {
  private final a_2<SessionManager> sessionManagerProvider;

  private final a_2<Resources> resourcesProvider;

  public SystemMessageMapperFactory(a_2<SessionManager> sessionManagerProvider,
      a_2<Resources> resourcesProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static SystemMessageMapperFactory create(a_2<SessionManager> sessionManagerProvider,
      a_2<Resources> resourcesProvider) {
    return new SystemMessageMapperFactory(sessionManagerProvider, resourcesProvider);
  }

  /**
   * Direct construction path for callers that already hold both dependencies.
   */
  public static SystemMessageMapper newInstance(SessionManager sessionManager, Resources res) {
    return new SystemMessageMapper(sessionManager, res);
  }

  @Override
  public SystemMessageMapper get() {
    // Both providers are read on every call, so no mapper instance is cached here.
    return newInstance(sessionManagerProvider.get(), resourcesProvider.get());
  }
}
