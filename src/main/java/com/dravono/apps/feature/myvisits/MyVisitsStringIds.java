/*
 * Two fixed int constants; as compile-time constants their values are copied into referring
 * classes.
 */
package com.dravono.apps.feature.myvisits;

public final class MyVisitsStringIds {

  public static final int firstId = 2131623938;

  public static final int secondId = 2131623941;
}
