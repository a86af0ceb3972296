/*
 * Dagger factory at the top of the chat-room object graph built by these factories. It assembles a
 * ChannelPresenter from nine dependencies, among them the ChatRoomPresenter from
 * ChatRoomViewFactory, the ChatMessageMapper from ChatRoomModelFactory and the
 * MessagePositionUpdater from ChannelPresenterFactory, plus a Context, date formatting and
 * content-info reading. The constructor only stores providers; get() queries all nine and calls
 * newInstance(), which calls the ChannelPresenter constructor with the same argument order.
 */
package com.dravono.apps.feature.chat.chatroom.channel;

import android.content.Context;

import com.dravono.apps.core.data.ChatRepository;
import com.dravono.apps.feature.chat.chatroom.ChatMessageMapper;
import com.dravono.apps.feature.chat.chatroom.ChatRoomPresenter;

import app.dateformat.DateFormatter;
import app.platform.AppVisibilityTracker;
import app.platform.ContentInfoReader;
import dagger.internal.Factory;
import util.ProtoDefaults;
import javax.inject.Provider;

public final class ChannelViewModelFactory implements Factory<ChannelPresenter> {
  /**
   * Each provider field is final and set once in the constructor; none is queried until get().
   */
  private final Provider<Context> contextProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<DateFormatter> dateFormatterProvider;

  /**
   * Each get() pulls one value from here; if this provider is a ChatRoomViewFactory, that means a
   * new ChatRoomPresenter for every ChannelPresenter.
   */
  private final Provider<ChatRoomPresenter> chatRoomPresenterProvider;

  /**
   * A mapper also reaches ChannelPresenter directly through this provider, so it is the same
   * object as the presenter's mapper only if both providers return one shared instance.
   */
  private final Provider<ChatMessageMapper> chatMessageMapperProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<AppVisibilityTracker> appVisibilityTrackerProvider;

  private final Provider<ContentInfoReader> contentInfoReaderProvider;

  private final Provider<MessagePositionUpdater> messagePositionUpdaterProvider;

  public ChannelViewModelFactory(Provider<Context> contextProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ContentInfoReader> contentInfoReaderProvider,
      Provider<MessagePositionUpdater> messagePositionUpdaterProvider) {
    this.contextProvider = contextProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.chatRoomPresenterProvider = chatRoomPresenterProvider;
    this.chatMessageMapperProvider = chatMessageMapperProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.appVisibilityTrackerProvider = appVisibilityTrackerProvider;
    this.contentInfoReaderProvider = contentInfoReaderProvider;
    this.messagePositionUpdaterProvider = messagePositionUpdaterProvider;
  }

  @Override
  public ChannelPresenter get() {
    // Provider order here matches the constructor, and all nine types differ, so a swapped
    // argument fails to compile. A provider that throws stops the call before later providers are
    // queried and before any presenter exists.
    return newInstance(contextProvider.get(), protoDefaultsProvider.get(), dateFormatterProvider.get(), chatRoomPresenterProvider.get(), chatMessageMapperProvider.get(), chatRepositoryProvider.get(), appVisibilityTrackerProvider.get(), contentInfoReaderProvider.get(), messagePositionUpdaterProvider.get());
  }

  /**
   * Takes the same nine providers as the constructor and adds no caching.
   */
  public static ChannelViewModelFactory create(Provider<Context> contextProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<ChatRoomPresenter> chatRoomPresenterProvider,
      Provider<ChatMessageMapper> chatMessageMapperProvider,
      Provider<ChatRepository> chatRepositoryProvider,
      Provider<AppVisibilityTracker> appVisibilityTrackerProvider,
      Provider<ContentInfoReader> contentInfoReaderProvider,
      Provider<MessagePositionUpdater> messagePositionUpdaterProvider) {
    return new ChannelViewModelFactory(contextProvider, protoDefaultsProvider, dateFormatterProvider, chatRoomPresenterProvider, chatMessageMapperProvider, chatRepositoryProvider, appVisibilityTrackerProvider, contentInfoReaderProvider, messagePositionUpdaterProvider);
  }

  /**
   * Constructs directly from ready values, with no provider lookups.
   */
  public static ChannelPresenter newInstance(Context context, ProtoDefaults protoDefaults,
      DateFormatter dateFormatter, ChatRoomPresenter chatRoomPresenter,
      ChatMessageMapper chatMessageMapper, ChatRepository chatRepository,
      AppVisibilityTracker appVisibilityTracker, ContentInfoReader contentInfoReader,
      MessagePositionUpdater messagePositionUpdater) {
    return new ChannelPresenter(context, protoDefaults, dateFormatter, chatRoomPresenter, chatMessageMapper, chatRepository, appVisibilityTracker, contentInfoReader, messagePositionUpdater);
  }
}
