package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationsActivity;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ConversationsActivity through the AndroidInjector contract.
 */
public interface ConversationsActivitySubcomponent extends AndroidInjector<ConversationsActivity> {

  interface Builder extends AndroidInjector.Factory<ConversationsActivity>{
  }
}
