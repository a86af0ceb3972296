/*
 * Member injection for ParticipantsDialogFragment: sets its communicator field to the supplied
 * ParticipantCommunicator.
 */
package com.dravono.apps.feature.chat.video;

public final class VideoFragmentInjector {
  public static void injectPresenter(ParticipantsDialogFragment instance,
      ParticipantCommunicator presenter) {
    instance.communicator = presenter;
  }
}
