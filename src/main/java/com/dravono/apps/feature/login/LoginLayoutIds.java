/*
 * Two fixed int constants; as compile-time constants their values are copied into referring
 * classes.
 */
package com.dravono.apps.feature.login;

public final class LoginLayoutIds {

  public static final int firstId = 2131558441;

  public static final int secondId = 2131558529;
}
