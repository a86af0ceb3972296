/*
 * Sets a MeetingFragment's meetingViewModelFactory and navigator fields from outside, storing each
 * value as given.
 */
package com.dravono.apps.feature.meetings;

public final class MeetingsInjector {

  public static void injectFactory(MeetingFragment instance, MeetingViewModel.Factory factory) {
    instance.meetingViewModelFactory = factory;
  }

  public static void injectDelegate(MeetingFragment instance, Navigator delegate) {
    instance.navigator = delegate;
  }
}
