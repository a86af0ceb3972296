/*
 * Three fixed int constants; callers compile their values in, so changing one needs callers
 * recompiled.
 */
package com.dravono.apps.feature.login;

public final class LoginAttributeIds {

  public static final int firstId = 2130903048;

  public static final int secondId = 2130903056;

  public static final int thirdId = 2130903104;
}
