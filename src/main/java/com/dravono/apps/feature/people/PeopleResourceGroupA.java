package com.dravono.apps.feature.people;

// Resource ids of the people feature, named after their values.
public final class PeopleResourceGroupA {
  /**
   * Each field's name repeats the value it holds. For example, resourceId2131623940 holds
   * 2131623940.
   */
  public static final int resourceId2131623940;

  public static final int resourceId2131623943;

  public static final int resourceId2131623946;

  static {
    resourceId2131623940 = 2131623940;
    resourceId2131623943 = 2131623943;
    resourceId2131623946 = 2131623946;
  }
}
