package app.inject;

import com.dravono.apps.android.notification.FirebaseService;

public interface FirebaseServiceInjector extends mc.b_2<FirebaseService> {

    interface FirebaseServiceInjectorFactory extends mc.b_2.a_2<FirebaseService> {
    }
}
