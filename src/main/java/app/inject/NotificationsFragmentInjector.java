/*
 * Dagger Android injector type for NotificationsFragment; the nested factory interface creates an
 * injector for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.NotificationsFragment;

public interface NotificationsFragmentInjector extends dagger.android.AndroidInjector<NotificationsFragment> {

    interface NotificationsFragmentInjectorFactory extends dagger.android.AndroidInjector.Factory<NotificationsFragment> {
    }
}
