/*
 * Creates QuestionsPresenter objects from an Android Context, a ChatRoomPresenter and
 * ProtoDefaults. The factory stores three providers, and get resolves them on every call and
 * passes them through newInstance to the constructor. Nothing is cached here, so each get yields a
 * new presenter.
 */
package com.dravono.apps.feature.chat.chatroom.question;

import android.content.Context;

import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import util.ProtoDefaults;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuestionPresenterFactory implements Factory<QuestionsPresenter> {
  /**
   * Context is held as a provider rather than as a value, so the presenter receives whichever
   * Context the provider returns when get runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<ChatRoomPresenter> chatRoomPresenterProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  /**
   * The constructor only stores the providers. None is called until get, so building the factory
   * builds no dependency.
   */
  public QuestionPresenterFactory(Provider<Context> contextProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider, Provider<ProtoDefaults> protoDefaultsProvider) {
    this.contextProvider = contextProvider;
    this.chatRoomPresenterProvider = chatRoomPresenterProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
  }

  public static QuestionPresenterFactory create(Provider<Context> contextProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider, Provider<ProtoDefaults> protoDefaultsProvider) {
    return new QuestionPresenterFactory(contextProvider, chatRoomPresenterProvider, protoDefaultsProvider);
  }

  /**
   * The argument order has to match the constructor: context, room presenter, defaults.
   */
  public static QuestionsPresenter newInstance(Context context, ChatRoomPresenter chatRoomPresenter,
      ProtoDefaults protoDefaults) {
    return new QuestionsPresenter(context, chatRoomPresenter, protoDefaults);
  }

  @Override
  public QuestionsPresenter get() {
    // Whether questions share a room presenter with other screens depends on chatRoomPresenterProvider's scope.
    return newInstance(contextProvider.get(), chatRoomPresenterProvider.get(), protoDefaultsProvider.get());
  }
}
