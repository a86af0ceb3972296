/*
 * Adapts a MeetingsFactory to the MeetingViewModel.Factory interface so callers can create a view
 * model per meeting id.
 */
package com.dravono.apps.feature.meetings;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class MeetingsProviderFactory implements MeetingViewModel.Factory {
  private final MeetingsFactory factory;

  MeetingsProviderFactory(MeetingsFactory factory) {
    this.factory = factory;
  }

  /**
   * InstanceFactory hands out this one adapter on every get(), so all users share it.
   */
  public static Provider<MeetingViewModel.Factory> create(MeetingsFactory factory) {
    return InstanceFactory.create(new MeetingsProviderFactory(factory));
  }

  @Override
  public MeetingViewModel create(String meetingId) {
    // Forwards the id straight to createFor, which fills in the remaining dependencies.
    return factory.createFor(meetingId);
  }
}
