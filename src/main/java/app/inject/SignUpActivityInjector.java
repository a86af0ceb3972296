package app.inject;

import com.dravono.apps.android.app.SignUpActivity;

public interface SignUpActivityInjector extends mc.b_2<SignUpActivity> {

    interface SignUpActivityInjectorFactory extends mc.b_2.a_2<SignUpActivity> {
    }
}
