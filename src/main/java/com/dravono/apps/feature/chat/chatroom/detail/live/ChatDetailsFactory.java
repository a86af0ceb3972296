/*
 * Wires a ChatRoomDetailPresenter from four dependencies: a chat repository, a ChatRoomPresenter,
 * a ToggleBookmarkUseCase and an events repository. The instance holds only the four providers,
 * which create and the constructor store. get resolves them and passes the results to newInstance,
 * which can also be called directly when the dependencies already exist.
 */
package com.dravono.apps.feature.chat.chatroom.detail.live;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.EventsRepository;
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh ChatRoomDetailPresenter on each get().
 */
public final class ChatDetailsFactory implements Factory<ChatRoomDetailPresenter> {
  private final Provider<ChatRepository> repositoryProvider;

  /**
   * The room presenter comes from its own provider, so a detail presenter sees the same room
   * presenter as other consumers only if that provider is scoped.
   */
  private final Provider<ChatRoomPresenter> chatRoomPresenterProvider;

  private final Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider;

  private final Provider<EventsRepository> eventsRepositoryProvider;

  public ChatDetailsFactory(Provider<ChatRepository> repositoryProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider, Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.chatRoomPresenterProvider = chatRoomPresenterProvider;
    this.bookmarkProgramUseCaseProvider = bookmarkProgramUseCaseProvider;
    this.eventsRepositoryProvider = eventsRepositoryProvider;
  }

  public static ChatDetailsFactory create(Provider<ChatRepository> repositoryProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider, Provider<ToggleBookmarkUseCase> bookmarkProgramUseCaseProvider,
      Provider<EventsRepository> eventsRepositoryProvider) {
    return new ChatDetailsFactory(repositoryProvider, chatRoomPresenterProvider, bookmarkProgramUseCaseProvider,
        eventsRepositoryProvider);
  }

  /**
   * Argument order follows the ChatRoomDetailPresenter constructor, and get passes the provider
   * results in this same order.
   */
  public static ChatRoomDetailPresenter newInstance(ChatRepository repository,
      ChatRoomPresenter chatRoomPresenter, ToggleBookmarkUseCase bookmarkProgramUseCase, EventsRepository eventsRepository) {
    return new ChatRoomDetailPresenter(repository, chatRoomPresenter, bookmarkProgramUseCase, eventsRepository);
  }

  @Override
  public ChatRoomDetailPresenter get() {
    // Java evaluates these arguments left to right, so the repository is resolved first. If any
    // provider throws, construction stops and nothing is returned.
    return newInstance(repositoryProvider.get(), chatRoomPresenterProvider.get(), bookmarkProgramUseCaseProvider.get(), eventsRepositoryProvider.get());
  }
}
