/*
 * The factory is stateless, so create() hands out one shared factory object, while get() still
 * constructs a new PellatroVenueRepository on each call.
 */
package com.dravono.apps.core.data;

import dagger.internal.Factory;

/**
 * Builds a PellatroVenueRepository, which needs no dependencies.
 */
public final class SharedStateFactory implements Factory<PellatroVenueRepository> {
  @Override
  public PellatroVenueRepository get() {
    return newInstance();
  }

  public static SharedStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PellatroVenueRepository newInstance() {
    return new PellatroVenueRepository();
  }

  /**
   * The JVM initializes this holder class once, only when create() first reads INSTANCE.
   */
  private static final class InstanceHolder {
    private static final SharedStateFactory INSTANCE = new SharedStateFactory();
  }
}
