/*
 * Dagger factory that builds a ChatMessageMapper from an AccountManager, a ProtoDefaults and a
 * MessageDispatcher. get() reads the three providers at call time, in constructor order, then
 * hands the values to newInstance(), so every get() yields a new mapper. The mapper it produces is
 * an input to ChatRoomStateFactory, ChatRoomViewFactory and ChannelViewModelFactory.
 */
package com.dravono.apps.feature.chat.chatroom;

import com.dravono.apps.feature.chat.AccountManager;

import app.chat.messages.MessageDispatcher;
import dagger.internal.Factory;
import util.ProtoDefaults;
import javax.inject.Provider;

public final class ChatRoomModelFactory implements Factory<ChatMessageMapper> {
  private final Provider<AccountManager> accountManagerProvider;

  private final Provider<ProtoDefaults> protoDefaultsProvider;

  private final Provider<MessageDispatcher> messageDispatcherProvider;

  public ChatRoomModelFactory(Provider<AccountManager> accountManagerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.protoDefaultsProvider = protoDefaultsProvider;
    this.messageDispatcherProvider = messageDispatcherProvider;
  }

  @Override
  public ChatMessageMapper get() {
    // Providers are asked in the order account manager, proto defaults, dispatcher; if one throws,
    // the later ones are not asked and no mapper is built.
    return newInstance(accountManagerProvider.get(), protoDefaultsProvider.get(), messageDispatcherProvider.get());
  }

  public static ChatRoomModelFactory create(Provider<AccountManager> accountManagerProvider,
      Provider<ProtoDefaults> protoDefaultsProvider,
      Provider<MessageDispatcher> messageDispatcherProvider) {
    return new ChatRoomModelFactory(accountManagerProvider, protoDefaultsProvider, messageDispatcherProvider);
  }

  public static ChatMessageMapper newInstance(AccountManager accountManager,
      ProtoDefaults protoDefaults, MessageDispatcher messageDispatcher) {
    return new ChatMessageMapper(accountManager, protoDefaults, messageDispatcher);
  }
}
