/*
 * Sets the notificationManager field of a FirebaseService to the given NotificationPresenter and
 * does nothing else.
 */
package com.dravono.apps.android.notification;

public final class FirebaseServiceMembersInjector {
  public static void injectNotificationManager(FirebaseService instance,
      NotificationPresenter notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
