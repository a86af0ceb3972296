package com.dravono.apps.feature.myvisits.schedule;

import android.content.Context;

import app.feedback.MeetingActions;
import app.program.ToggleBookmarkUseCase;
import dagger.internal.Factory;
import util.ProtoDefaults;
import javax.inject.Provider;

/**
 * Produces a new MySchedulePresenter on each get(), with nothing cached.
 */
public final class ScheduleFactory implements Factory<MySchedulePresenter> {
  private final Provider<ProtoDefaults> sessionProvider;

  private final Provider<MeetingActions> contactProvider;

  private final Provider<ToggleBookmarkUseCase> visitProvider;

  private final Provider<Context> contextProvider;

  public ScheduleFactory(Provider<ProtoDefaults> session, Provider<MeetingActions> contact,
      Provider<ToggleBookmarkUseCase> visit, Provider<Context> context) {
    this.sessionProvider = session;
    this.contactProvider = contact;
    this.visitProvider = visit;
    this.contextProvider = context;
  }

  public static ScheduleFactory create(Provider<ProtoDefaults> session,
      Provider<MeetingActions> contact, Provider<ToggleBookmarkUseCase> visit,
      Provider<Context> context) {
    return new ScheduleFactory(session, contact, visit, context);
  }

  /**
   * The argument order must match the MySchedulePresenter constructor: ProtoDefaults,
   * MeetingActions, ToggleBookmarkUseCase, then Context.
   */
  public static MySchedulePresenter newInstance(ProtoDefaults session, MeetingActions contact,
      ToggleBookmarkUseCase visit, Context context) {
    return new MySchedulePresenter(session, contact, visit, context);
  }

  /**
   * Fetches all four dependencies anew on each call, in field order.
   */
  @Override
  public MySchedulePresenter get() {
    return newInstance(sessionProvider.get(), contactProvider.get(), visitProvider.get(), contextProvider.get());
  }
}
