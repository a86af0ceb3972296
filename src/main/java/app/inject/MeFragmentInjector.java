/*
 * Declares the Dagger Android injector for MeFragment, with a nested factory that creates it.
 */
package app.inject;

import com.dravono.apps.android.ui.me.MeFragment;

public interface MeFragmentInjector extends dagger.android.AndroidInjector<MeFragment> {

    interface MeFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<MeFragment> {
    }
}
