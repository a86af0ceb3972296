package com.dravono.apps.feature.chat.chatroom.question;

import android.content.Context;

import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import util.ProtoDefaults;

import oc.e_2;

import wd.a_2;

/**
 * Builds a new QuestionsPresenter on each get(), tied to a ChatRoomPresenter supplied by its
 * provider.
 */
public final class QuestionPresenterFactory implements e_2<QuestionsPresenter> {
  private final a_2<Context> contextProvider;

  private final a_2<ChatRoomPresenter> roomProvider;

  private final a_2<ProtoDefaults> helperProvider;

  public QuestionPresenterFactory(a_2<Context> contextProvider,
      a_2<ChatRoomPresenter> roomProvider, a_2<ProtoDefaults> helperProvider) {
    this.contextProvider = contextProvider;
    this.roomProvider = roomProvider;
    this.helperProvider = helperProvider;
  }

  public static QuestionPresenterFactory create(a_2<Context> contextProvider,
      a_2<ChatRoomPresenter> roomProvider, a_2<ProtoDefaults> helperProvider) {
    return new QuestionPresenterFactory(contextProvider, roomProvider, helperProvider);
  }

  /**
   * The argument order has to match the constructor: context, room presenter, helper.
   */
  public static QuestionsPresenter newInstance(Context context, ChatRoomPresenter presenter,
      ProtoDefaults helper) {
    return new QuestionsPresenter(context, presenter, helper);
  }

  @Override
  public QuestionsPresenter get() {
    // Whether questions share a room presenter with other screens depends on roomProvider's scope.
    return newInstance(contextProvider.get(), roomProvider.get(), helperProvider.get());
  }
}
