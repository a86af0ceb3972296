/*
 * Builds a ConversationsViewModel from an Android Context and a chat repository. The create method
 * stores the two providers. The get method reads the context first and the repository second,
 * matching the constructor, and newInstance calls the constructor. Each get builds a new view
 * model. It uses whatever Context the provider returns, and this factory does not check whether
 * that is an application or an activity context.
 */
package com.dravono.apps.android.ui.conversation.list;

import android.content.Context;

import com.dravono.apps.core.data.ChatRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConversationListPresenterFactory implements Factory<ConversationsViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<ChatRepository> repositoryProvider;

  public ConversationListPresenterFactory(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ConversationsViewModel get() {
    return newInstance(contextProvider.get(), repositoryProvider.get());
  }

  public static ConversationListPresenterFactory create(Provider<Context> contextProvider,
      Provider<ChatRepository> repositoryProvider) {
    return new ConversationListPresenterFactory(contextProvider, repositoryProvider);
  }

  public static ConversationsViewModel newInstance(Context context, ChatRepository repository) {
    return new ConversationsViewModel(context, repository);
  }
}
