/*
 * Declares the Dagger Android injector for FirebaseService, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.android.notification.FirebaseService;

public interface FirebaseServiceInjector extends dagger.android.AndroidInjector<FirebaseService> {

    interface FirebaseServiceInjectorFactory extends dagger.android.AndroidInjector.Factory<FirebaseService> {
    }
}
