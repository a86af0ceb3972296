/*
 * Injection helper: injectPresenter writes the given LoginNavigator directly into the activity's
 * navigator field.
 */
package deeplink;

import com.dravono.apps.android.app.SignUpActivity;
import com.dravono.apps.feature.login.LoginNavigator;

public final class ActivityInjector {
    public static void injectPresenter(SignUpActivity instance, LoginNavigator presenter) {
        instance.navigator = presenter;
    }
}
