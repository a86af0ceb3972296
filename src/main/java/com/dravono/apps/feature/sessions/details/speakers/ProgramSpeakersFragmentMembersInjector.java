/*
 * Writes an injected Navigator straight into a ProgramSpeakersFragment's navigator field, which
 * the fragment then holds.
 */
package com.dravono.apps.feature.sessions.details.speakers;

import app.navigation.Navigator;

public final class ProgramSpeakersFragmentMembersInjector {
  public static void injectPresenter(ProgramSpeakersFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }
}
