/*
 * Assigns a ContactsFragment its ContactsCommunicator and its DownloadEnqueuer, each through a
 * separate static method that writes one field.
 */
package com.dravono.apps.android.ui.contacts;

import app.platform.DownloadEnqueuer;

public final class ContactsFragmentMembersInjector {
  public static void injectPresenter(ContactsFragment instance,
      ContactsCommunicator communicator) {
    instance.communicator = communicator;
  }

  public static void injectDataStore(ContactsFragment instance, DownloadEnqueuer downloadManager) {
    instance.downloadManager = downloadManager;
  }
}
