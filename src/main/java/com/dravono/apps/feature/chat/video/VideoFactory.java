/*
 * Supplies ParticipantCommunicator objects that need no dependencies. The factory itself is a
 * single shared instance held in SingletonHolder, yet get still builds a new communicator on each
 * call.
 */
package com.dravono.apps.feature.chat.video;

import dagger.internal.Factory;

public final class VideoFactory implements Factory<ParticipantCommunicator> {
  public static VideoFactory getInstance() {
    return SingletonHolder.instance;
  }

  public static ParticipantCommunicator newInstance() {
    return new ParticipantCommunicator();
  }

  @Override
  public ParticipantCommunicator get() {
    return newInstance();
  }

  /**
   * The holder class is loaded only when getInstance first touches it. The factory is therefore
   * created lazily, and the JVM runs that initialization once.
   */
  private static final class SingletonHolder {
    private static final VideoFactory instance = new VideoFactory();
  }
}
