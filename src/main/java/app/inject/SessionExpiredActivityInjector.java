package app.inject;

import com.dravono.apps.android.ui.main.SessionExpiredActivity;

public interface SessionExpiredActivityInjector extends mc.b_2<SessionExpiredActivity> {

    interface SessionExpiredActivityInjectorFactory extends mc.b_2.a_2<SessionExpiredActivity> {
    }
}
