/*
 * Declares the Dagger Android injector for RoundtableFragment, with a nested factory that builds
 * it.
 */
package app.inject;

import participants.RoundtableFragment;

public interface SharedScreenInjector extends dagger.android.AndroidInjector<RoundtableFragment> {

    interface SharedScreenInjectorFactory extends dagger.android.AndroidInjector.Factory<RoundtableFragment> {
    }
}
