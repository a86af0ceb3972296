/*
 * Supplies SeatLimitMapper objects, which need no dependencies, through one lazily created shared
 * factory; get() returns a new mapper on each call.
 */
package com.dravono.apps.feature.sessions.details;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class SessionHelperFactory implements Factory<SeatLimitMapper> {

  public static SessionHelperFactory getInstance() {
    return Holder.INSTANCE;
  }


  public static SeatLimitMapper newSessionHelper() {
    return new SeatLimitMapper();
  }

  @Override
  public SeatLimitMapper get() {
    return newSessionHelper();
  }

  /**
   * The holder class is loaded only when getInstance first reads INSTANCE, which gives lazy,
   * once-only creation with no explicit locking.
   */
  private static final class Holder {

    private static final SessionHelperFactory INSTANCE = new SessionHelperFactory();
  }
}
