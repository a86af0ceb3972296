/*
 * Declares the Dagger Android injector for RateSessionDialogFragment, together with a nested
 * factory interface that builds one for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.notification.activity.RateSessionDialogFragment;

public interface NotificationActivityInjector extends dagger.android.AndroidInjector<RateSessionDialogFragment> {

    interface NotificationActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<RateSessionDialogFragment> {
    }
}
