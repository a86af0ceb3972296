/*
 * Declares the Dagger Android injector for BadgeDialogFragment, with a nested factory that creates
 * it.
 */
package app.inject;

import com.dravono.apps.feature.community.badge.BadgeDialogFragment;

public interface BadgeInjector extends dagger.android.AndroidInjector<BadgeDialogFragment> {

    interface BadgeInjectorFactory extends dagger.android.AndroidInjector.Factory<BadgeDialogFragment> {
    }
}
