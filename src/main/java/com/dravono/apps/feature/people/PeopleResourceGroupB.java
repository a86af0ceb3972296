package com.dravono.apps.feature.people;

// Resource ids of the people feature, named after their values.
public final class PeopleResourceGroupB {
  /**
   * Each field's name repeats its value. For example, resourceId2131755018 holds 2131755018.
   */
  public static final int resourceId2131755018;

  public static final int resourceId2131755027;

  static {
    resourceId2131755018 = 2131755018;
    resourceId2131755027 = 2131755027;
  }
}
