/*
 * Declares the Dagger Android injector for SignUpActivity, with a nested factory that builds it.
 */
package app.inject;

import com.dravono.apps.android.app.SignUpActivity;

public interface SignUpActivityInjector extends dagger.android.AndroidInjector<SignUpActivity> {

    interface SignUpActivityInjectorFactory extends dagger.android.AndroidInjector.Factory<SignUpActivity> {
    }
}
