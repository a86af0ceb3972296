/*
 * Dagger Android injector type for OnboardingPageFragment, with a nested factory interface that
 * creates one per instance.
 */
package app.inject;

import com.dravono.apps.feature.login.welcome.OnboardingPageFragment;

public interface LoginWelcomeInjector extends dagger.android.AndroidInjector<OnboardingPageFragment> {

    interface LoginWelcomeInjectorFactory extends dagger.android.AndroidInjector.Factory<OnboardingPageFragment> {
    }
}
