package com.dravono.apps.feature.meetings;

import com.dravono.apps.core.data.MeetingRepository;

import app.events.EventReminderScheduler;
import app.events.MeetingLoader;
import app.events.RoundtableJoiner;
import app.meetings.presentation.MeetingItemsGenerator;
import app.meetings.presentation.ParticipantStatusMapper;

import javax.inject.Provider;

/**
 * Assisted factory: meetingId comes from the caller at runtime, while the six dependencies come
 * from providers. It implements no Factory interface because get() cannot supply the id.
 */
public final class MeetingsFactory {
  private final Provider<MeetingRepository> dataProvider;

  private final Provider<EventReminderScheduler> meetingProvider;

  private final Provider<MeetingItemsGenerator> pipelineProvider;

  private final Provider<ParticipantStatusMapper> filterProvider;

  private final Provider<RoundtableJoiner> settingsProvider;

  private final Provider<MeetingLoader> configProvider;

  public MeetingsFactory(
      Provider<MeetingRepository> dataProvider,
      Provider<EventReminderScheduler> meetingProvider,
      Provider<MeetingItemsGenerator> pipelineProvider,
      Provider<ParticipantStatusMapper> filterProvider,
      Provider<RoundtableJoiner> settingsProvider,
      Provider<MeetingLoader> configProvider) {
    this.dataProvider = dataProvider;
    this.meetingProvider = meetingProvider;
    this.pipelineProvider = pipelineProvider;
    this.filterProvider = filterProvider;
    this.settingsProvider = settingsProvider;
    this.configProvider = configProvider;
  }

  public static MeetingsFactory create(
      Provider<MeetingRepository> dataProvider,
      Provider<EventReminderScheduler> meetingProvider,
      Provider<MeetingItemsGenerator> pipelineProvider,
      Provider<ParticipantStatusMapper> filterProvider,
      Provider<RoundtableJoiner> settingsProvider,
      Provider<MeetingLoader> configProvider) {
    return new MeetingsFactory(
        dataProvider,
        meetingProvider,
        pipelineProvider,
        filterProvider,
        settingsProvider,
        configProvider);
  }

  /**
   * Parameter order must match the MeetingViewModel constructor, with meetingId first, then the
   * six injected dependencies.
   */
  public static MeetingViewModel newInstance(
      String meetingId,
      MeetingRepository data,
      EventReminderScheduler reminders,
      MeetingItemsGenerator meetingItemsGenerator,
      ParticipantStatusMapper participantStatusMapper,
      RoundtableJoiner joinAction,
      MeetingLoader configuration) {
    return new MeetingViewModel(
        meetingId,
        data,
        reminders,
        meetingItemsGenerator,
        participantStatusMapper,
        joinAction,
        configuration);
  }

  /**
   * Each call resolves all providers again and returns a new view model bound to the given
   * meetingId.
   */
  public MeetingViewModel createFor(String meetingId) {
    return newInstance(
        meetingId,
        dataProvider.get(),
        meetingProvider.get(),
        pipelineProvider.get(),
        filterProvider.get(),
        settingsProvider.get(),
        configProvider.get());
  }
}
