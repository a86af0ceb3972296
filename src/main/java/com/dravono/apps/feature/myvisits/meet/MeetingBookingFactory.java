/*
 * Builds EventTimezoneTextGenerator objects from an EventsRepository provider and a
 * DeviceTimezoneTextGenerator provider. Each get() reads both and passes them through newInstance
 * to the constructor. Its product is the type that SelectSlotFactory expects from its timezone
 * label provider, so the chain runs device generator, then event generator, then
 * BookMeetingViewModel.
 */
package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.core.data.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingBookingFactory implements Factory<EventTimezoneTextGenerator> {
  private final Provider<EventsRepository> eventsRepositoryProvider;

  private final Provider<DeviceTimezoneTextGenerator> deviceTimezoneTextGeneratorProvider;

  public MeetingBookingFactory(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<DeviceTimezoneTextGenerator> deviceTimezoneTextGeneratorProvider) {
    this.eventsRepositoryProvider = eventsRepositoryProvider;
    this.deviceTimezoneTextGeneratorProvider = deviceTimezoneTextGeneratorProvider;
  }

  public static MeetingBookingFactory create(Provider<EventsRepository> eventsRepositoryProvider,
      Provider<DeviceTimezoneTextGenerator> deviceTimezoneTextGeneratorProvider) {
    return new MeetingBookingFactory(eventsRepositoryProvider, deviceTimezoneTextGeneratorProvider);
  }

  public static EventTimezoneTextGenerator newInstance(EventsRepository eventsRepository,
      DeviceTimezoneTextGenerator deviceTimezoneTextGenerator) {
    return new EventTimezoneTextGenerator(eventsRepository, deviceTimezoneTextGenerator);
  }

  @Override
  public EventTimezoneTextGenerator get() {
    // Both providers are asked per call, and a new generator wraps whatever they return.
    return newInstance(eventsRepositoryProvider.get(), deviceTimezoneTextGeneratorProvider.get());
  }
}
