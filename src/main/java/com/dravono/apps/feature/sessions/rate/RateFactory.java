/*
 * getInstance() returns a shared factory whose get() constructs a new, argument-free
 * SessionRateViewModel each time. The holder class creates that factory lazily on the first
 * getInstance() call.
 */
package com.dravono.apps.feature.sessions.rate;

import dagger.internal.Factory;

public final class RateFactory implements Factory<SessionRateViewModel> {
  private static final class RateFactoryHolder {
    private static final RateFactory INSTANCE = new RateFactory();
  }

  public static RateFactory getInstance() {
    return RateFactoryHolder.INSTANCE;
  }

  public static SessionRateViewModel newInstance() {
    return new SessionRateViewModel();
  }

  @Override
  public SessionRateViewModel get() {
    return newInstance();
  }
}
