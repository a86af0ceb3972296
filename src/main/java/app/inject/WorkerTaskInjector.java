/*
 * Dagger Android injector type for AnimatedMessageDialog, with a nested factory interface that
 * creates it.
 */
package app.inject;

import dialogs.AnimatedMessageDialog;

public interface WorkerTaskInjector extends dagger.android.AndroidInjector<AnimatedMessageDialog> {

    interface WorkerTaskInjectorFactory extends dagger.android.AndroidInjector.Factory<AnimatedMessageDialog> {
    }
}
