/*
 * Dagger Android injector type for ParticipantsFragment, with a nested factory interface that
 * creates it.
 */
package app.inject;

import participants.ParticipantsFragment;

public interface SharedViewInjector extends dagger.android.AndroidInjector<ParticipantsFragment> {

    interface SharedViewInjectorFactory extends dagger.android.AndroidInjector.Factory<ParticipantsFragment> {
    }
}
