package app.inject;

import com.dravono.apps.android.ui.conversation.list.ConversationsActivity;

import mc.b_2;

/**
 * Provides injection for ConversationsActivity through the b_2 contract.
 */
public interface ConversationsActivitySubcomponent extends b_2<ConversationsActivity> {

  interface Builder extends b_2.a_2<ConversationsActivity>{
  }
}
