/*
 * Declares the Dagger Android injector for SessionExpiredActivity, plus a nested factory that
 * builds one for each instance.
 */
package app.inject;

import com.dravono.apps.android.ui.main.SessionExpiredActivity;

public interface SessionExpiredActivityInjector extends dagger.android.AndroidInjector<SessionExpiredActivity> {

    interface SessionExpiredActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<SessionExpiredActivity> {
    }
}
