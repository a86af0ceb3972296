/*
 * Fills an OCRFragment's communicator and navigator fields from a supplied ScanCommunicator and
 * NavigationIntentFactory, one field per method, so the two calls are independent and can run in
 * either order.
 */
package com.dravono.apps.feature.scan.card.edit;

import com.dravono.apps.feature.scan.base.ScanCommunicator;

import app.routing.NavigationIntentFactory;

public final class OCRFragmentMembersInjector {

  public static void injectScanPresenter(OCRFragment instance, ScanCommunicator scanPresenter) {
    instance.communicator = scanPresenter;
  }

  public static void injectNavigator(OCRFragment instance, NavigationIntentFactory navigator) {
    instance.navigator = navigator;
  }
}
