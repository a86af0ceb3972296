package com.dravono.apps.feature.chat.chatroom.detail.live;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.core.data.EventsRepository;
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import app.program.ToggleBookmarkUseCase;

import oc.e_2;

import wd.a_2;

/**
 * Builds a fresh ChatRoomDetailPresenter on each get(). The field names do not match the types
 * they hold, so go by the generic types.
 */
public final class ChatDetailsFactory implements e_2<ChatRoomDetailPresenter> {
  private final a_2<ChatRepository> repositoryProvider;

  private final a_2<ChatRoomPresenter> roomProvider;

  private final a_2<ToggleBookmarkUseCase> settingsProvider;

  private final a_2<EventsRepository> dataSourceProvider;

  /**
   * The order of these parameters must match the order the presenter constructor takes them in.
   */
  public ChatDetailsFactory(a_2<ChatRepository> repositoryProvider,
      a_2<ChatRoomPresenter> roomProvider, a_2<ToggleBookmarkUseCase> settingsProvider,
      a_2<EventsRepository> dataSourceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.roomProvider = roomProvider;
    this.settingsProvider = settingsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  public static ChatDetailsFactory create(a_2<ChatRepository> repositoryProvider,
      a_2<ChatRoomPresenter> roomProvider, a_2<ToggleBookmarkUseCase> settingsProvider,
      a_2<EventsRepository> dataSourceProvider) {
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
