/*
 * Stores an IntentProvider in an ExhibitorProgramFragment's navigator field; no null check is
 * made.
 */
package com.dravono.apps.feature.bravano.program;

import com.dravono.apps.feature.bravano.IntentProvider;

public final class ExhibitorProgramFragmentInjector {

  public static void injectSelection(ExhibitorProgramFragment instance, IntentProvider delegate) {
    instance.navigator = delegate;
  }
}
