package app.inject;

import com.dravono.apps.feature.chat.list.account.AccountPickerDialog;

import dagger.android.AndroidInjector;

/**
 * Provides injection for AccountPickerDialog through the AndroidInjector contract.
 */
public interface AccountChatListSubcomponent extends AndroidInjector<AccountPickerDialog> {

  interface Builder extends AndroidInjector.Factory<AccountPickerDialog>{
  }
}
