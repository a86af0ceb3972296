/*
 * Declares the Dagger Android injector for WelcomeActivity, plus a nested factory that builds one
 * per instance.
 */
package app.inject;

import com.dravono.apps.feature.login.welcome.WelcomeActivity;

public interface WelcomeActivityInjector extends dagger.android.AndroidInjector<WelcomeActivity> {

    interface WelcomeActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<WelcomeActivity> {
    }
}
