package app.inject;

import com.dravono.apps.feature.chat.form.ChatFormFragment;

import mc.b_2;

/**
 * Provides injection for ChatFormFragment through the b_2 contract.
 */
public interface ChatFormSubcomponent extends b_2<ChatFormFragment> {

  interface Builder extends b_2.a_2<ChatFormFragment>{
  }
}
