/*
 * Supplies the single navigation action from settings, R.id.actionLanguage, wrapped in an
 * ActionOnlyNavDirections that carries no arguments.
 */
package com.dravono.apps.android.ui.me.settings;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.dravono.apps.android.ecomondo.R;

public class SettingsFragmentDirections {
  @NonNull
  public static NavDirections toLanguage() {
    return new ActionOnlyNavDirections(R.id.actionLanguage);
  }
}
