/*
 * Stores a LoginNavigator in a WelcomeActivity's navigator field, without any null check.
 */
package com.dravono.apps.feature.login.welcome;

import com.dravono.apps.feature.login.LoginNavigator;

public final class WelcomeActivityInjector {

  public static void injectHelper(WelcomeActivity instance, LoginNavigator helper) {
    instance.navigator = helper;
  }
}
