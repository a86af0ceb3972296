package com.dravono.apps.feature.myvisits.schedule;

import android.content.Context;

import app.feedback.MeetingActions;
import app.program.ToggleBookmarkUseCase;
import oc.e_2;
import util.ProtoDefaults;
import wd.a_2;

/**
 * Produces a new MySchedulePresenter on each get(), with nothing cached.
 */
public final class ScheduleFactory implements e_2<MySchedulePresenter> {
  private final a_2<ProtoDefaults> sessionProvider;

  private final a_2<MeetingActions> contactProvider;

  private final a_2<ToggleBookmarkUseCase> visitProvider;

  private final a_2<Context> contextProvider;

  public ScheduleFactory(a_2<ProtoDefaults> session, a_2<MeetingActions> contact,
      a_2<ToggleBookmarkUseCase> visit, a_2<Context> context) {
    this.sessionProvider = session;
    this.contactProvider = contact;
    this.visitProvider = visit;
    this.contextProvider = context;
  }

  public static ScheduleFactory create(a_2<ProtoDefaults> session,
      a_2<MeetingActions> contact, a_2<ToggleBookmarkUseCase> visit,
      a_2<Context> context) {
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
