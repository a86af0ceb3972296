package com.dravono.apps.feature.chat.chatroom.question;

import android.content.Context;

import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new QuestionsPresenter on each get(), tied to a ChatRoomPresenter supplied by its
 * provider.
 */
public final class QuestionPresenterFactory implements Factory<QuestionsPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRoomPresenter> roomProvider;

  private final Provider<ProtoDefaults> helperProvider;

  public QuestionPresenterFactory(Provider<Context> contextProvider,
      Provider<ChatRoomPresenter> roomProvider, Provider<ProtoDefaults> helperProvider) {
    this.contextProvider = contextProvider;
    this.roomProvider = roomProvider;
    this.helperProvider = helperProvider;
  }

  public static QuestionPresenterFactory create(Provider<Context> contextProvider,
      Provider<ChatRoomPresenter> roomProvider, Provider<ProtoDefaults> helperProvider) {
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
