/*
 * Sets two fields on a CardScanFragment from supplied values: a PreferencesManager and a
 * DateFormatter.
 */
package com.dravono.apps.feature.scan.card;

import app.dateformat.DateFormatter;

import com.dravono.apps.core.data.PreferencesManager;

public final class CardScanMembersInjector {

  public static void injectPreferencesManager(CardScanFragment instance, PreferencesManager preferencesManager) {
    instance.preferenceManager = preferencesManager;
  }

  /**
   * Despite its name, this sets only the simpleDateFormatter field and touches no tracker.
   */
  public static void injectTracker(CardScanFragment instance, DateFormatter dateFormatter) {
    instance.simpleDateFormatter = dateFormatter;
  }
}
