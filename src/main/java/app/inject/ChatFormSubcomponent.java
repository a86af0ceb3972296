package app.inject;

import com.dravono.apps.feature.chat.form.ChatFormFragment;

import dagger.android.AndroidInjector;

/**
 * Provides injection for ChatFormFragment through the AndroidInjector contract.
 */
public interface ChatFormSubcomponent extends AndroidInjector<ChatFormFragment> {

  interface Builder extends AndroidInjector.Factory<ChatFormFragment>{
  }
}
