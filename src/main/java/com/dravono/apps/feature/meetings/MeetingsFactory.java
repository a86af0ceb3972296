/*
 * Builds MeetingViewModel objects that need a meeting id known only at run time, alongside six
 * dependencies taken from providers. Unlike the plain factories, it has no get(). Callers use
 * createFor(meetingId), which reads each provider once and passes the id plus those values to
 * newInstance. MeetingsProviderFactory wraps this class to expose it as MeetingViewModel.Factory.
 */
package com.dravono.apps.feature.meetings;

import com.dravono.apps.core.data.MeetingRepository;

import app.events.EventReminderScheduler;
import app.events.MeetingLoader;
import app.events.RoundtableJoiner;
import app.meetings.presentation.MeetingItemsGenerator;
import app.meetings.presentation.ParticipantStatusMapper;

import javax.inject.Provider;

/**
 * Holds the six providers for the whole object's life; the id is the only value that changes per
 * request.
 */
public final class MeetingsFactory {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  private final Provider<EventReminderScheduler> eventReminderSchedulerProvider;

  private final Provider<MeetingItemsGenerator> meetingItemsGeneratorProvider;

  private final Provider<ParticipantStatusMapper> participantStatusMapperProvider;

  private final Provider<RoundtableJoiner> roundtableJoinerProvider;

  private final Provider<MeetingLoader> meetingLoaderProvider;

  public MeetingsFactory(
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<EventReminderScheduler> eventReminderSchedulerProvider,
      Provider<MeetingItemsGenerator> meetingItemsGeneratorProvider,
      Provider<ParticipantStatusMapper> participantStatusMapperProvider,
      Provider<RoundtableJoiner> roundtableJoinerProvider,
      Provider<MeetingLoader> meetingLoaderProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
    this.eventReminderSchedulerProvider = eventReminderSchedulerProvider;
    this.meetingItemsGeneratorProvider = meetingItemsGeneratorProvider;
    this.participantStatusMapperProvider = participantStatusMapperProvider;
    this.roundtableJoinerProvider = roundtableJoinerProvider;
    this.meetingLoaderProvider = meetingLoaderProvider;
  }

  public static MeetingsFactory create(
      Provider<MeetingRepository> meetingRepositoryProvider,
      Provider<EventReminderScheduler> eventReminderSchedulerProvider,
      Provider<MeetingItemsGenerator> meetingItemsGeneratorProvider,
      Provider<ParticipantStatusMapper> participantStatusMapperProvider,
      Provider<RoundtableJoiner> roundtableJoinerProvider,
      Provider<MeetingLoader> meetingLoaderProvider) {
    return new MeetingsFactory(
        meetingRepositoryProvider,
        eventReminderSchedulerProvider,
        meetingItemsGeneratorProvider,
        participantStatusMapperProvider,
        roundtableJoinerProvider,
        meetingLoaderProvider);
  }

  /**
   * Argument order must match the MeetingViewModel constructor exactly, id first; reordering
   * same-typed parameters here would silently pass values to the wrong slots.
   */
  public static MeetingViewModel newInstance(
      String meetingId,
      MeetingRepository meetingRepository,
      EventReminderScheduler eventReminderScheduler,
      MeetingItemsGenerator meetingItemsGenerator,
      ParticipantStatusMapper participantStatusMapper,
      RoundtableJoiner roundtableJoiner,
      MeetingLoader meetingLoader) {
    return new MeetingViewModel(
        meetingId,
        meetingRepository,
        eventReminderScheduler,
        meetingItemsGenerator,
        participantStatusMapper,
        roundtableJoiner,
        meetingLoader);
  }

  /**
   * Example: createFor("m1") reads all six providers in field order and returns new
   * MeetingViewModel("m1", repository, scheduler, generator, mapper, joiner, loader). Calls with
   * different ids each get their own view model.
   */
  public MeetingViewModel createFor(String meetingId) {
    return newInstance(
        meetingId,
        meetingRepositoryProvider.get(),
        eventReminderSchedulerProvider.get(),
        meetingItemsGeneratorProvider.get(),
        participantStatusMapperProvider.get(),
        roundtableJoinerProvider.get(),
        meetingLoaderProvider.get());
  }
}
