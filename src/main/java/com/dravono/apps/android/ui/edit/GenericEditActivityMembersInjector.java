/*
 * Sets the userRepository field of a GenericEditActivity to the given ContactRepository and does
 * nothing else.
 */
package com.dravono.apps.android.ui.edit;

import com.dravono.apps.core.data.ContactRepository;

public final class GenericEditActivityMembersInjector {
  public static void injectStore(GenericEditActivity instance, ContactRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
