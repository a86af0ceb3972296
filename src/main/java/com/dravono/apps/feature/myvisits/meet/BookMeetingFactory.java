package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new meeting request view model per get() call from the contact repository provider.
 */
public final class BookMeetingFactory implements Factory<MeetingRequestViewModel> {
  private final Provider<ContactRepository> dataProvider;

  public BookMeetingFactory(Provider<ContactRepository> dataProvider) {
    this.dataProvider = dataProvider;
  }

  public static BookMeetingFactory create(Provider<ContactRepository> dataProvider) {
    return new BookMeetingFactory(dataProvider);
  }

  public static MeetingRequestViewModel newInstance(ContactRepository data) {
    return new MeetingRequestViewModel(data);
  }

  @Override
  public MeetingRequestViewModel get() {
    return newInstance(dataProvider.get());
  }
}
