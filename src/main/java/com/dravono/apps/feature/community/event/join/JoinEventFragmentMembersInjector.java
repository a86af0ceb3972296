/*
 * Static setter that assigns a Navigator to a JoinEventFragment's navigator field.
 */
package com.dravono.apps.feature.community.event.join;

import resources.Navigator;

public final class JoinEventFragmentMembersInjector {

  public static void injectNavigator(JoinEventFragment fragment, Navigator navigator) {
    fragment.navigator = navigator;
  }
}
