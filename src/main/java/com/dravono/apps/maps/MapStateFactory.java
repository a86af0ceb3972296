/*
 * Supplies QuadaRixRepository objects through one shared factory instance. The factory holds no
 * state, and get builds a new repository on every call, so nothing is cached between calls.
 */
package com.dravono.apps.maps;

import dagger.internal.Factory;

public final class MapStateFactory implements Factory<QuadaRixRepository> {
  // Holds the shared factory instance, created on first access.
  private static final class InstanceHolder {
    private static final MapStateFactory INSTANCE = new MapStateFactory();
  }

  public static MapStateFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static QuadaRixRepository newInstance() {
    return new QuadaRixRepository();
  }

  @Override
  public QuadaRixRepository get() {
    return newInstance();
  }
}
