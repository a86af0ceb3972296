/*
 * Sets a ScanQrCodeFragment's navigator and preferenceManager fields from supplied values, one
 * field per method, so the calls can be made in either order.
 */
package com.dravono.apps.feature.scan.qrcode;

import com.dravono.apps.core.data.PreferencesManager;

import app.routing.NavigationIntentFactory;

public final class QrCodeFragmentMembersInjector {

  public static void injectNavigator(ScanQrCodeFragment instance, NavigationIntentFactory navigator) {
    instance.navigator = navigator;
  }

  public static void injectPreferencesManager(ScanQrCodeFragment instance,
      PreferencesManager preferencesManager) {
    instance.preferenceManager = preferencesManager;
  }
}
