/*
 * Declares the Dagger Android injector for ConnectionRequestsFragment, together with a nested
 * factory interface that creates an injector for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment;

public interface ConnectionRequestsFragmentInjector extends dagger.android.AndroidInjector<ConnectionRequestsFragment> {

    interface ConnectionRequestsFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<ConnectionRequestsFragment> {
    }
}
