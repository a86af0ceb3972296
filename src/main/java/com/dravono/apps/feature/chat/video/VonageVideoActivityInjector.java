/*
 * Member injection for the video activity: sets its communicator field to the given
 * ParticipantCommunicator.
 */
package com.dravono.apps.feature.chat.video;

public final class VonageVideoActivityInjector {
  public static void injectPresenter(VonageVideoActivity instance,
      ParticipantCommunicator presenter) {
    instance.communicator = presenter;
  }
}
