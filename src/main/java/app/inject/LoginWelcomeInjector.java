package app.inject;

import com.dravono.apps.feature.login.welcome.OnboardingPageFragment;

public interface LoginWelcomeInjector extends mc.b_2<OnboardingPageFragment> {

    interface LoginWelcomeInjectorFactory extends mc.b_2.a_2<OnboardingPageFragment> {
    }
}
