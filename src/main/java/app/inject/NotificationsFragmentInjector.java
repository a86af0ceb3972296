package app.inject;

import com.dravono.apps.android.ui.notification.NotificationsFragment;

public interface NotificationsFragmentInjector extends mc.b_2<NotificationsFragment> {

    interface NotificationsFragmentInjectorFactory extends mc.b_2.a_2<NotificationsFragment> {
    }
}
