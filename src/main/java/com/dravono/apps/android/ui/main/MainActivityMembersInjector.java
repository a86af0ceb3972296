/*
 * Fills four fields of a MainActivity: the update checker, the config loader, the masked person
 * relay and the scheduler provider, each through its own static method. The methods are
 * independent of each other, so their relative order does not matter. Each must still run before
 * the activity reads the field it sets.
 */
package com.dravono.apps.android.ui.main;

import com.dravono.apps.feature.people.person.PersonMaskRelay;

import app.platform.AppUpdateChecker;

import schedulers.SchedulerProvider;

import app.navigation.ConfigLoader;

public final class MainActivityMembersInjector {
  public static void injectRouter(MainActivity instance, AppUpdateChecker appUpdateManager) {
    instance.appUpdateManager = appUpdateManager;
  }

  public static void injectAuthManager(MainActivity instance, ConfigLoader configLoader) {
    instance.dataPreloader = configLoader;
  }

  public static void injectProfileSettings(MainActivity instance,
      PersonMaskRelay maskedPersonCommunicator) {
    instance.maskedPersonCommunicator = maskedPersonCommunicator;
  }

  public static void injectPreferences(MainActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
