/*
 * Sets the communicator field of a SortModeFragment to the given ContactsCommunicator and does
 * nothing else.
 */
package com.dravono.apps.android.ui.contacts;

public final class SortModeFragmentMembersInjector {
  public static void injectCommunicator(SortModeFragment instance,
      ContactsCommunicator communicator) {
    instance.communicator = communicator;
  }
}
