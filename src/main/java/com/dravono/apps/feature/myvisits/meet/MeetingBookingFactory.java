package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.core.data.EventsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new event timezone text generator per get() call from the events repository and a
 * device timezone generator.
 */
public final class MeetingBookingFactory implements Factory<EventTimezoneTextGenerator> {
  private final Provider<EventsRepository> dataProvider;

  private final Provider<DeviceTimezoneTextGenerator> slotProvider;

  public MeetingBookingFactory(Provider<EventsRepository> dataProvider,
      Provider<DeviceTimezoneTextGenerator> slotProvider) {
    this.dataProvider = dataProvider;
    this.slotProvider = slotProvider;
  }

  public static MeetingBookingFactory create(Provider<EventsRepository> dataProvider,
      Provider<DeviceTimezoneTextGenerator> slotProvider) {
    return new MeetingBookingFactory(dataProvider, slotProvider);
  }

  public static EventTimezoneTextGenerator newInstance(EventsRepository data,
      DeviceTimezoneTextGenerator labelProvider) {
    return new EventTimezoneTextGenerator(data, labelProvider);
  }

  @Override
  public EventTimezoneTextGenerator get() {
    return newInstance(dataProvider.get(), slotProvider.get());
  }
}
