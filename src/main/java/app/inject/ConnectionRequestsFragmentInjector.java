package app.inject;

import com.dravono.apps.android.ui.notification.request.connection.ConnectionRequestsFragment;

public interface ConnectionRequestsFragmentInjector extends mc.b_2<ConnectionRequestsFragment> {

    interface ConnectionRequestsFragmentInjectorFactory extends mc.b_2.a_2<ConnectionRequestsFragment> {
    }
}
