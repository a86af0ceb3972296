package app.inject;

import com.dravono.apps.feature.login.welcome.WelcomeActivity;

public interface WelcomeActivityInjector extends mc.b_2<WelcomeActivity> {

    interface WelcomeActivityInjectorFactory extends mc.b_2.a_2<WelcomeActivity> {
    }
}
