/*
 * Assigns a supplied NavigationIntentFactory to the navigator field of a ScanDetailsFragment
 * instance.
 */
package com.dravono.apps.feature.scan.offline.details;

import app.routing.NavigationIntentFactory;

public final class OfflineDetailsMembersInjector {

  public static void injectNavigator(ScanDetailsFragment instance, NavigationIntentFactory navigator) {
    instance.navigator = navigator;
  }
}
