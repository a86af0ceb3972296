/*
 * Supplies SessionEventsRelay objects, which take no dependencies, through one lazily created
 * shared factory; get() never reuses a relay and returns a new one on each call.
 */
package com.dravono.apps.feature.sessions.details;

import dagger.internal.Factory;

@SuppressWarnings("all")
public final class SessionViewFactory implements Factory<SessionEventsRelay> {

  public static SessionViewFactory getInstance() {
    return Holder.INSTANCE;
  }


  public static SessionEventsRelay newSessionView() {
    return new SessionEventsRelay();
  }

  @Override
  public SessionEventsRelay get() {
    return newSessionView();
  }

  /**
   * The JVM loads Holder on the first getInstance call, which creates the single factory at that
   * point and only then.
   */
  private static final class Holder {

    private static final SessionViewFactory INSTANCE = new SessionViewFactory();
  }
}
