package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationListFragment;

import mc.b_2;

/**
 * Provides injection for ConversationListFragment through the b_2 contract.
 */
public interface ConversationListItemSubcomponent extends b_2<ConversationListFragment> {

  interface Builder extends b_2.a_2<ConversationListFragment>{
  }
}
