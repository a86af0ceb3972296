/*
 * Dagger Android injector type for ConnectionsFragment, with a nested factory interface that
 * creates it.
 */
package app.inject;

import connections.ConnectionsFragment;

public interface ServiceHandlerInjector extends dagger.android.AndroidInjector<ConnectionsFragment> {

    interface ServiceHandlerInjectorFactory extends dagger.android.AndroidInjector.Factory<ConnectionsFragment> {
    }
}
