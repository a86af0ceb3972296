package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationListFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ConversationListFragment through the AndroidInjector contract.
 */
public interface ConversationListItemSubcomponent extends AndroidInjector<ConversationListFragment> {

  interface Builder extends AndroidInjector.Factory<ConversationListFragment>{
  }
}
