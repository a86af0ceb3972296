/*
 * Builds MySchedulePresenter objects for dependency injection from four providers: ProtoDefaults,
 * MeetingActions, ToggleBookmarkUseCase and Context. The constructor and create() only store them.
 * Each get() pulls one value from every provider and passes the four to newInstance(), which calls
 * the presenter constructor, so each call gives a separate presenter.
 */
package com.dravono.apps.feature.myvisits.schedule;

import android.content.Context;

import app.feedback.MeetingActions;
import app.program.ToggleBookmarkUseCase;
import dagger.internal.Factory;
import util.ProtoDefaults;
import javax.inject.Provider;

public final class ScheduleFactory implements Factory<MySchedulePresenter> {
  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<MeetingActions> bookedMeetingUseCaseProvider;

  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  private final Provider<Context> contextProvider;

  public ScheduleFactory(Provider<ProtoDefaults> protoDefaultsProvider, Provider<MeetingActions> bookedMeetingUseCaseProvider,
      Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider, Provider<Context> contextProvider) {
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.bookedMeetingUseCaseProvider = bookedMeetingUseCaseProvider;
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
    this.contextProvider = contextProvider;
  }

  /**
   * The four Provider parameters differ in type argument, so arguments passed out of order are
   * caught by the compiler rather than swapped at run time.
   */
  public static ScheduleFactory create(Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<MeetingActions> bookedMeetingUseCaseProvider, Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<Context> contextProvider) {
    return new ScheduleFactory(protoDefaultsProvider, bookedMeetingUseCaseProvider, bookmarkProgramUseCaseProvider, contextProvider);
  }

  public static MySchedulePresenter newInstance(ProtoDefaults protoDefaults, MeetingActions bookedMeetingUseCase,
      ToggleBookmarkUseCase bookmarkProgramUseCase, Context context) {
    return new MySchedulePresenter(protoDefaults, bookedMeetingUseCase, bookmarkProgramUseCase, context);
  }

  @Override
  public MySchedulePresenter get() {
    // The Context provider is called last; an exception from any provider before it leaves the
    // rest uncalled and no presenter created.
    return newInstance(protoDefaultsProvider.get(), bookedMeetingUseCaseProvider.get(), bookmarkProgramUseCaseProvider.get(), contextProvider.get());
  }
}
