/*
 * Builds MeetingRequestViewModel objects from a ContactRepository provider. create() stores the
 * provider. get() reads it and passes the repository through newInstance to the view model
 * constructor.
 */
package com.dravono.apps.feature.myvisits.meet;

import com.dravono.apps.core.data.ContactRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookMeetingFactory implements Factory<MeetingRequestViewModel> {
  private final Provider<ContactRepository> contactRepositoryProvider;

  public BookMeetingFactory(Provider<ContactRepository> contactRepositoryProvider) {
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  public static BookMeetingFactory create(Provider<ContactRepository> contactRepositoryProvider) {
    return new BookMeetingFactory(contactRepositoryProvider);
  }

  public static MeetingRequestViewModel newInstance(ContactRepository contactRepository) {
    return new MeetingRequestViewModel(contactRepository);
  }

  @Override
  public MeetingRequestViewModel get() {
    // The provider is queried per call and a new view model is built each time; nothing is cached
    // here.
    return newInstance(contactRepositoryProvider.get());
  }
}
