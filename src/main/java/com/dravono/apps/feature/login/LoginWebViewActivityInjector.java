/*
 * Sets a LoginWebViewActivity's gson and navigator fields from outside, storing each argument as
 * given.
 */
package com.dravono.apps.feature.login;

import com.google.gson.Gson;

public final class LoginWebViewActivityInjector {

  public static void injectGson(LoginWebViewActivity instance, Gson gson) {
    instance.gson = gson;
  }

  public static void injectHelper(LoginWebViewActivity instance, LoginNavigator helper) {
    instance.navigator = helper;
  }
}
