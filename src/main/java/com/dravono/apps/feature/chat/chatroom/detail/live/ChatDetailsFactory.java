package com.dravono.apps.feature.chat.chatroom.detail.live;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.EventsRepository;
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import app.program.ToggleBookmarkUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a fresh ChatRoomDetailPresenter on each get(). The field names do not match the types
 * they hold, so go by the generic types.
 */
public final class ChatDetailsFactory implements Factory<ChatRoomDetailPresenter> {
  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<ChatRoomPresenter> roomProvider;

  private final Provider<ToggleBookmarkUseCase> settingsProvider;

  private final Provider<EventsRepository> dataSourceProvider;

  /**
   * The order of these parameters must match the order the presenter constructor takes them in.
   */
  public ChatDetailsFactory(Provider<ChatRepository> repositoryProvider,
      Provider<ChatRoomPresenter> roomProvider, Provider<ToggleBookmarkUseCase> settingsProvider,
      Provider<EventsRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomProvider = roomProvider;
    this.settingsProvider = settingsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ChatDetailsFactory create(Provider<ChatRepository> repositoryProvider,
      Provider<ChatRoomPresenter> roomProvider, Provider<ToggleBookmarkUseCase> settingsProvider,
      Provider<EventsRepository> dataSourceProvider) {
    return new ChatDetailsFactory(repositoryProvider, roomProvider, settingsProvider,
        dataSourceProvider);
  }

  /**
   * The argument order matters: repository, room, bookmark use case, then events repository.
   */
  public static ChatRoomDetailPresenter newInstance(ChatRepository repository,
      ChatRoomPresenter room, ToggleBookmarkUseCase settings, EventsRepository dataSource) {
    return new ChatRoomDetailPresenter(repository, room, settings, dataSource);
  }

  @Override
  public ChatRoomDetailPresenter get() {
    // settingsProvider supplies the ToggleBookmarkUseCase and dataSourceProvider supplies the
    // EventsRepository.
    return newInstance(repositoryProvider.get(), roomProvider.get(), settingsProvider.get(), dataSourceProvider.get());
  }
}
