package app.inject;

import com.dravono.apps.feature.chat.list.account.AccountPickerDialog;

import mc.b_2;

/**
 * Provides injection for AccountPickerDialog through the b_2 contract.
 */
public interface AccountChatListSubcomponent extends b_2<AccountPickerDialog> {

  interface Builder extends b_2.a_2<AccountPickerDialog>{
  }
}
