/*
 * Stores a BookMeetingViewModel.Factory in a SelectSlotFragment's meetingViewModelFactory field,
 * as given.
 */
package com.dravono.apps.feature.myvisits.meet;

public final class SelectSlotFragmentInjector {

  public static void injectCallback(
      SelectSlotFragment instance, BookMeetingViewModel.Factory factory) {
    instance.meetingViewModelFactory = factory;
  }
}
